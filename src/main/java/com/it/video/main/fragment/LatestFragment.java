/*
 * Lists the latest videos from a paged POST request, with pull-to-refresh and load-more, and opens
 * PlayActivityijk for a tapped item. initView sets up the list and item clicks, initData asks for
 * the first page, and initListener hooks refresh and load-more to handlers that move page and call
 * requestData. Each request keeps the page it asked for: a response for page 1 replaces the list,
 * a later page is appended, and a failure can roll page back. Refreshes and load-mores are counted
 * separately to request an ad at fixed intervals.
 */
package com.it.video.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import okhttp3.ResponseBody;

import butterknife.BindView;

import com.it.video.App;
import com.it.video.R;
import com.it.video.base.BaseFragment;
import com.it.video.base.CommonAdapter;
import com.it.video.base.MultiItemTypeAdapter;
import com.it.video.base.ViewHolder;
import com.it.video.bean.BeanLatest;
import com.it.video.bean.Parameters;
import com.it.video.utils.AppUtils;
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

public class LatestFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.review_latest)
    RecyclerView reviewLatest;
    private CommonAdapter<BeanLatest.HarpBean> latestAdapter;
    List<BeanLatest.HarpBean> harpBeans = new ArrayList<>();

    //刷新次数
    private int refreshCount;
    //加载更多次数
    private int loadMoreCount;
    //加载更多的页码
    private int page=1;
    @Override
    protected void initView(View view) {
        super.initView(view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        reviewLatest.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(18.0F)));
        reviewLatest.setLayoutManager(linearLayoutManager);
        reviewLatest.setAdapter(latestAdapter = new CommonAdapter<BeanLatest.HarpBean>(context, R.layout.item_fragment_latest, harpBeans) {
            @Override
            protected void convert(ViewHolder holder, BeanLatest.HarpBean harpBean, int position) {
                holder.setText(R.id.tv_paly_desc, harpBean.crucial);
                // monument is appended with no separator, so a value of 120 shows as "120Views".
                holder.setText(R.id.tv_paly_nummber, harpBean.monument+"Views");
                ImageView imgLatest = holder.getView(R.id.img_latest);
                GlideUtils.loadVideoFrame(context,harpBean.puzzle,imgLatest,1L);
            }
        });
        latestAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads the item from the adapter's data rather than harpBeans, which holds only
                // the last page received; an empty puzzle leads to a toast instead of playback.
                if (!TextUtils.isEmpty(latestAdapter.getDatas().get(position).puzzle)) {
                    BeanLatest.HarpBean harpBean= latestAdapter.getDatas().get(position);
                    Intent intent=createIntent(PlayActivityijk.class);
                    intent.putExtra("vidoeUrl",harpBean.puzzle);
                    intent.putExtra("desc",harpBean.crucial);
                    intent.putExtra("nummber",harpBean.monument);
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
        page=1;
        requestData();
        // finishRefresh(2000) closes the indicator after 2000 ms whether or not the response has
        // come back, because requestData returns without waiting.
        refresher.finishRefresh(2000);

        // The counter only grows, so with counts 1, 2, 3, 4 the ad fires at 2 and 4, across the
        // fragment's whole life.
        refreshCount = refreshCount + 1;
        //刷新2次后加载一次广告
        if (refreshCount % 2 == 0) {
            AdManager.get().show(AdPosition.Codes.latestLoadRefresh());
        }
    }

    private void onLoadMore(RefreshLayout refresher) {
        // page advances before the request, which carries it; onResponse reads the carried page
        // to choose between replacing and appending.
        page+=1;
        requestData();
        refresher.finishLoadMore(2000);

        // Likewise the ad fires at load-more counts 3, 6 and 9; a load that later fails still
        // counts, because the counter moves before any reply.
        loadMoreCount = loadMoreCount + 1;
        //加载3次后加载一次广告
        if (loadMoreCount % 3 == 0) {
            AdManager.get().show(AdPosition.Codes.latestLoadMore());
        }
    }
    /**
     * parameters is captured by the callback, so parameters.epochmaking keeps the page this call
     * asked for even if page changes before the reply.
     */
    private void requestData() {

       Parameters parameters =new Parameters();
        parameters.manure=AppUtils.getAppInfo(App.instance);
        parameters.epochmaking=page;
        parameters.danger=10;
        apiClient.postPerception(parameters,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                BeanLatest beanLatest = JsonUtils.parseResponse(response,BeanLatest.class);
                if (beanLatest.harp!=null){
                    harpBeans=beanLatest.harp;
                    // Example: after a refresh epochmaking is 1 and setData replaces the list; a
                    // load-more from page 2 carries 3 and addData appends its items.
                    if (parameters.epochmaking==1){
                        latestAdapter.setData(harpBeans);
                    }else {
                        latestAdapter.addData(harpBeans);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The list stays as it was, and a failed load-more steps page back to ask again.
                Logger.log("onFailure");
                // Rolls back only while page still equals the failed request's page. If a refresh
                // has reset page to 1, or another load-more has moved it on, page is left alone.
                // Example: page 3 fails while page is 3, so page becomes 2 and the next load-more
                // asks for 3 again.
                if (page > 1 && page == parameters.epochmaking) page--;
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_latest;
    }

}
