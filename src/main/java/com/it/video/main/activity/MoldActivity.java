/*
 * Shows the videos of one category, named by the "type" and "name" intent extras, in a vertical
 * list fed 10 items per page from apiClient.postMould. Page 1 replaces the rows and each later
 * page is appended. Pull-to-refresh resets to page 1 and load-more advances the page; each gesture
 * is also counted so that an interstitial ad shows at a fixed interval. Tapping a row that has a
 * video source opens PlayActivityijk with that item's source, description and count.
 */
package com.it.video.main.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import okhttp3.ResponseBody;

import butterknife.BindView;

import com.it.video.App;
import com.it.video.R;
import com.it.video.base.BaseActivity;
import com.it.video.base.CommonAdapter;
import com.it.video.base.MultiItemTypeAdapter;
import com.it.video.base.ViewHolder;
import com.it.video.bean.BeanMold;
import com.it.video.bean.Parameters;
import com.it.video.utils.ChannelUtils;
import com.it.video.utils.DensityUtils;
import com.it.video.utils.GlideUtils;
import com.it.video.utils.JsonUtils;
import com.it.video.utils.Logger;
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

public class MoldActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.adbanner_container)
    FrameLayout adbannerContainer;
    private String type;
    @BindView(R.id.review_latest)
    RecyclerView reviewLatest;
    /**
     * Reassigned to each response's list, so after a load-more it holds only the last page; the
     * adapter keeps the full rows, which is why clicks read adapter.getDatas().
     */
    List<BeanMold.FerventBean> videos = new ArrayList<>();
    private CommonAdapter<BeanMold.FerventBean> adapter;
    /**
     * 1-based page number; refresh resets it to 1 and load-more increments it before the request
     * is sent.
     */
    private int page = 1;
    /**
     * Gesture counts for the ad interval; refreshing does not reset them.
     */
    private int refreshCount, loadMoreCount;

    @Override
    protected void initData() {
        super.initData();
        setTitle("Video Show");
        type = getIntent().getStringExtra("type");
        // Replaces the fixed title set two lines above with the category name passed by the
        // caller.
        setTitle(getIntent().getStringExtra("name"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.instance);
        reviewLatest.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(18)));
        reviewLatest.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<BeanMold.FerventBean>(App.instance, R.layout.item_fragment_latest, videos) {
            @Override
            protected void convert(ViewHolder holder, BeanMold.FerventBean ferventBean, int position) {
                holder.setText(R.id.tv_paly_desc, ferventBean.vanquish);
                // Appends "Views" with no space, so a runic of "120" shows as "120Views".
                holder.setText(R.id.tv_paly_nummber, ferventBean.runic + "Views");
                ImageView imgLatest = holder.getView(R.id.img_latest);
                // Loads a still frame from the video at fondle as the thumbnail, through
                // GlideUtils.loadVideoFrame.
                GlideUtils.loadVideoFrame(context, ferventBean.fondle, imgLatest, 1);
            }
        };
        reviewLatest.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Rows with an empty or null source show an error toast instead of opening the
                // player.
                if (!TextUtils.isEmpty(adapter.getDatas().get(position).fondle)) {
                    BeanMold.FerventBean mold = adapter.getDatas().get(position);
                    Intent intent = createIntent(PlayActivityijk.class);
                    // These extra keys, including the spellings "vidoeUrl" and "nummber", must
                    // match what PlayActivityijk reads.
                    intent.putExtra("vidoeUrl", mold.fondle);
                    intent.putExtra("desc", mold.vanquish);
                    intent.putExtra("nummber", mold.tabulate);
                    startActivity(intent);

                } else {
                    showToast("网络错误!");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Loads page 1 at start; it needs type and adapter from initData, so initData must run
        // first.
        loadData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(refreshLayout ->
                onRefresh(refreshLayout)
        );
        refreshLayout.setOnLoadMoreListener(refreshLayout ->
                onLoadMore(refreshLayout)
        );
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        loadData();
        // The refresh indicator is closed after a fixed 2000 ms, not when the response arrives.
        refreshlayout.finishRefresh(2000);
        // With the check below, the 2nd, 4th and 6th refreshes show an ad.
        refreshCount++;
        // An ad on every second refresh
        if (refreshCount % 2 == 0) {
            AdManager.get().show(AdPosition.Codes.categoriesLoadRefresh());
        }
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        loadData();
        // Same fixed 2000 ms close as for refresh.
        refreshlayout.finishLoadMore(2000);
        // Load-mores 3, 6, 9 and so on show the load-more ad.
        loadMoreCount++;
        // An ad on every third load-more
        if (loadMoreCount % 3 == 0) {
            AdManager.get().show(AdPosition.Codes.categoriesLoadMore());
        }
    }

    private void loadData() {
        // A fresh object per call; the callbacks read parameters.dappled, the page this request
        // asked for, because page may have changed by the time the answer comes back.
        Parameters parameters = new Parameters();
        parameters.hysteric = ChannelUtils.getChannel(App.instance);
        parameters.playwright = type;
        parameters.dappled = page;
        // Page size: 10 items per request.
        parameters.governor = 10;
        apiClient.postMould(parameters, new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // The list keeps its current rows, and a failed load-more steps page back to ask
                // again.
                Logger.log("onFailure");
                // Example: page is 3 when the page-3 request fails, so page drops to 2 and the
                // next load-more asks for 3 again. If another load-more has already moved page to
                // 4, nothing is undone, and a failed page 1 stays at 1.
                if (page > 1 && page == parameters.dappled) page--;
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                BeanMold mold = JsonUtils.parseResponse(response, BeanMold.class);
                // videos now points at this page's list only; the adapter keeps the merged rows.
                videos = mold.fervent;
                // The page the request carried decides: page 1 replaces the rows, and later pages
                // append.
                if (parameters.dappled == 1) {
                    adapter.setData(videos);
                } else {
                    adapter.addData(videos);
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mold;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the banner again each time this screen resumes.
        AdManager.get()
                .show(AdPosition.Codes.modle(), adbannerContainer);
    }
}
