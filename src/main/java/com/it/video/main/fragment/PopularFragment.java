/*
 * Shows a vertical list of popular videos fetched ten at a time. initView builds the adapter over
 * sparrowBeans and its tap handler, initData asks for page 1, and initListener ties
 * pull-to-refresh and load-more to resetting or advancing page before asking again. Each response
 * is matched against the page its own request carried: page 1 replaces the list and later pages
 * append to it. refreshCount and loadMoreCount last as long as the fragment and only decide when
 * an ad is shown.
 */
package com.it.video.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import okhttp3.ResponseBody;

import butterknife.BindView;

import com.it.video.App;
import com.it.video.R;
import com.it.video.base.BaseFragment;
import com.it.video.base.CommonAdapter;
import com.it.video.base.MultiItemTypeAdapter;
import com.it.video.base.ViewHolder;
import com.it.video.bean.BeanPopular;
import com.it.video.bean.Parameters;
import com.it.video.utils.ChannelUtils;
import com.it.video.utils.DensityUtils;
import com.it.video.utils.GlideUtils;
import com.it.video.utils.JsonUtils;
import com.it.video.utils.Logger;
import com.it.video.main.activity.PlayActivityijk;
import com.it.video.view.decoration.SpaceItemDecoration;
import com.tordelia.AdManager;
import com.tordelia.constant.AdPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the popular videos with pull-to-refresh and load-more. Each tap opens
 * PlayActivityijk.
 */
public class PopularFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.review_latest)
    RecyclerView reviewLatest;
    private CommonAdapter<BeanPopular.SparrowBean> popularAdapter;
    /**
     * The adapter is constructed over this list; later contents arrive through setData and addData
     * in the response handler.
     */
    List<BeanPopular.SparrowBean> sparrowBeans = new ArrayList<>();

    /**
     * Never reset in this class, so the ad rhythm runs on across every refresh and load-more of
     * the fragment's life.
     */
    private int refreshCount;
    private int loadMoreCount;
    /**
     * The page the next request asks for; refresh puts it back to 1 and load-more raises it by
     * one.
     */
    private int page = 1;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // 18 dp between rows, with nothing above the first row.
        reviewLatest.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(18.0F)));
        reviewLatest.setLayoutManager(new LinearLayoutManager(context));
        reviewLatest.setAdapter(popularAdapter = new CommonAdapter<BeanPopular.SparrowBean>(context, R.layout.item_paly_horizontal, sparrowBeans) {
            @Override
            protected void convert(ViewHolder holder, BeanPopular.SparrowBean sparrowBean, int position) {
                holder.setText(R.id.tv_desc, sparrowBean.controversial);
                GlideUtils.loadVideoFrame(context, sparrowBean.queen, holder.getView(R.id.img), 1L);
            }
        });
        popularAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // getDatas is the adapter's current list, so rows appended by later pages resolve
                // to the right item.
                BeanPopular.SparrowBean sparrowBean = popularAdapter.getDatas().get(position);
                // BeanPopular carries no view count, so only the url and the title are passed.
                if (!TextUtils.isEmpty(sparrowBean.queen)) {
                    Intent intent = createIntent(PlayActivityijk.class);
                    intent.putExtra("vidoeUrl", sparrowBean.queen);
                    intent.putExtra("desc", sparrowBean.controversial);
                    startActivity(intent);
                } else {
                    // Reached when the url is null or empty, because TextUtils.isEmpty covers
                    // both.
                    showToast("网络错误!");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // False leaves a long press unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        requestData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(refresher -> onRefresh(refresher));
        refreshLayout.setOnLoadMoreListener(refresher -> onLoadMore(refresher));
    }

    private void onRefresh(RefreshLayout refresher) {
        page = 1;
        requestData();
        // The indicator closes after a fixed 2 s delay, whether or not the response has arrived by
        // then.
        refresher.finishRefresh(2000);
        refreshCount = refreshCount + 1;
        // An ad on every second refresh
        if (refreshCount % 2 == 0) {
            // refreshCount 2, 4, 6 and so on reach this line, while 1, 3 and 5 show nothing.
            AdManager.get().show(AdPosition.Codes.popularLoadRefresh());
        }
    }

    private void onLoadMore(RefreshLayout refresher) {
        // Raised before requestData, which reads the field when it builds its parameters.
        page += 1;
        requestData();
        refresher.finishLoadMore(2000);
        loadMoreCount = loadMoreCount + 1;
        // An ad on every third load-more
        if (loadMoreCount % 3 == 0) {
            // Load-mores 3, 6, 9 and so on reach this line.
            AdManager.get().show(AdPosition.Codes.popularLoadMore());
        }
    }

    /**
     * Requests the current page: boudoir carries the page, transfigure the page size.
     */
    private void requestData() {
        // The callback keeps these parameters, so it knows which page it asked for even if page
        // changes before the answer.
        Parameters parameters = new Parameters();
        parameters.recalcitrant = ChannelUtils.getChannel(App.instance);
        parameters.boudoir = page;
        // Ten per page, so page 3 holds items 21 to 30.
        parameters.transfigure = 10;
        apiClient.postRemission(parameters, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                BeanPopular popular = JsonUtils.parseResponse(response, BeanPopular.class);
                // An answer without sparrow leaves the list untouched.
                if (popular.sparrow != null) {
                    // Page 1 replaces the adapter contents, and later pages are appended.
                    if (parameters.boudoir == 1) {
                        // Testing the requested page rather than the field keeps a late page 1
                        // answer from being appended.
                        popularAdapter.setData(popular.sparrow);
                    } else {
                        popularAdapter.addData(popular.sparrow);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Steps back only if no newer request has changed page meanwhile; for example, a
                // failed page 3 with page still 3 sets it to 2, so the next load-more asks for 3
                // again, while a refresh that has already reset page to 1 is left alone.
                Logger.log("onFailure");
                // A failed load-more steps page back to ask again.
                if (page > 1 && page == parameters.boudoir) page--;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_latest;
    }
}
