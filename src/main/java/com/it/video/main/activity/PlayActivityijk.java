/*
 * Player screen: it plays the video given by the "vidoeUrl" extra, shows its description and view
 * count, and lists a page of 10 other videos from apiClient.postRemission in a horizontal row.
 * Picking a row releases the current player and then either plays the pick or, on every third
 * pick, shows an ad. videoUrl tracks the latest pick, so share, download and the replay in
 * onResume use it. The download button asks for storage permissions and then queues the current
 * video into a folder on external storage, logging progress through downloadListener. The player
 * is released in onStop and set up again in onResume.
 */
package com.it.video.main.activity;

import android.Manifest;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.OnClick;

import com.it.video.App;
import com.it.video.R;
import com.it.video.base.BaseActivity;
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
import com.it.video.view.VideoController;
import com.it.video.view.decoration.GridSpaceItemDecoration;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tordelia.AdManager;
import com.tordelia.constant.AdPosition;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.succlz123.okdownload.OkDownloadEnqueueListener;
import org.succlz123.okdownload.OkDownloadError;
import org.succlz123.okdownload.OkDownloadManager;
import org.succlz123.okdownload.OkDownloadRequest;

public class PlayActivityijk extends BaseActivity {

    @BindView(R.id.adbanner_container)
    FrameLayout adbannerContainer;
    @BindView(R.id.tv_paly_desc)
    TextView tvPalyDesc;
    @BindView(R.id.tv_paly_nummber)
    TextView tvPalyNummber;
    @BindView(R.id.img_whats)
    ImageView imgWhats;
    @BindView(R.id.video_view)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.img_down)
    ImageView imgDown;
    /**
     * videoUrl starts as the extra and is overwritten on each row pick, even when that pick shows
     * an ad instead of playing.
     */
    private String videoUrl, desc, viewCount;
    @BindView(R.id.review_horizontal)
    RecyclerView reviewHorizontal;
    /**
     * Replaced by the response list, which is also handed to the adapter, so positions from clicks
     * index the same rows that are shown.
     */
    List<BeanPopular.SparrowBean> videos = new ArrayList<>();
    private CommonAdapter<BeanPopular.SparrowBean> adapter;
    /**
     * Counts row picks for the every-third ad; it is never reset.
     */
    private int clickCount;

    @Override
    protected void initData() {
        super.initData();
        setTitle("Video Show");
        rightTitleLayout.setVisibility(View.VISIBLE);
        rightTitleLayout.setOnClickListener(this::onShareClick);
        setBackClickListener(this::onBackClicked);
        // These keys match the ones MoldActivity writes.
        videoUrl = getIntent().getStringExtra("vidoeUrl");
        desc = getIntent().getStringExtra("desc");
        viewCount = getIntent().getStringExtra("nummber");
        tvPalyDesc.setText(desc);
        // A count of "120" displays as "120Views".
        tvPalyNummber.setText(viewCount + "Views");
        // Starts playback right away; onResume releases the player and starts it again with the
        // same videoUrl.
        playVideo(videoUrl);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.instance);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        reviewHorizontal.addItemDecoration(new GridSpaceItemDecoration(DensityUtils.dp2px(12)));
        reviewHorizontal.setLayoutManager(linearLayoutManager);
        adapter = new CommonAdapter<BeanPopular.SparrowBean>(App.instance, R.layout.item_paly_horizontal, videos) {
            @Override
            protected void convert(ViewHolder holder, BeanPopular.SparrowBean sparrowBean, int position) {
                holder.setText(R.id.tv_desc, sparrowBean.controversial);
                ImageView view = holder.getView(R.id.img);
                // The thumbnail is a frame pulled from the same queen URL that plays on click.
                GlideUtils.loadVideoFrame(context, sparrowBean.queen, view, 1);
            }
        };
        reviewHorizontal.setAdapter(adapter);
    }

    private void onShareClick(View view) {
        // Shares by opening the current videoUrl through JsonUtils.openLink, so it follows the
        // latest pick.
        JsonUtils.openLink(this, videoUrl);
    }

    private void onBackClicked(View view) {
        // The title-bar back button finishes the screen and then requests the same interstitial
        // that the hardware back button uses.
        finish();
        AdManager.get()
                .show(AdPosition.Codes.playInt());
    }

    @Override
    protected void initView() {
        super.initView();
        // Only page 1 is ever requested here, so the row holds one page.
        loadVideos(1);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses the adapter created in initData, so initData must already have run.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Stops the current video before switching. On the ad branch nothing new starts
                // here, and the updated videoUrl is played by onResume the next time the screen
                // resumes.
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                videoUrl = videos.get(position).queen;
                // Picks 1 and 2 play, pick 3 shows the ad, picks 4 and 5 play, and pick 6 shows
                // the ad.
                clickCount++;
                // Every third pick shows an ad instead of playing
                if (clickCount % 3 == 0) {
                    AdManager.get().show(AdPosition.Codes.playIntReviewItem());
                } else {
                    playVideo(videoUrl);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void playVideo(String videoUrl) {

        // Each call installs a new VideoController and starts playback of the given URL with the
        // IJK player type.
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        mNiceVideoPlayer.setUp(videoUrl, null);
        VideoController controller = new VideoController(this);
        mNiceVideoPlayer.setController(controller);
        mNiceVideoPlayer.start();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_playijk;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here stops playback while the screen is hidden; onResume sets it up again.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested on every back press, before checking whether the player
        // consumes it.
        AdManager.get()
                .show(AdPosition.Codes.playInt());
        // When the player manager handles back, for example when leaving full screen, the activity
        // stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        }
        super.onBackPressed();
    }


    @OnClick({R.id.img_whats, R.id.img_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_whats:
                break;
            case R.id.img_down:
                // The download proceeds only after both storage permissions are granted; a denial
                // shows a toast listing the refused permissions.
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Target folder under the external storage root; it is created
                                // with any missing parents before the download starts.
                                String savePath = Environment.getExternalStorageDirectory() + "/AAA/";
                                File file = new File(savePath);
                                if (!file.exists()) {
                                    file.mkdirs(); //创建文件夹
                                }
                                // Uses videoUrl at the moment permission is granted, so it
                                // downloads the latest pick.
                                OkDownloadRequest downloadTask = new OkDownloadRequest.Builder()
                                        .url(videoUrl)
                                        .filePath(savePath)
                                        .build();
                                OkDownloadManager.getInstance(App.instance)
                                        .enqueue(downloadTask, downloadListener);
                            }


                            @Override
                            public void onDenied(List<String> permissions) {
                                showToast(permissions.toString() + "权限拒绝");
                            }
                        });
                break;
        }
    }

    /**
     * Created with the activity, so it exists before any download is queued; each callback only
     * writes to the log.
     */
    OkDownloadEnqueueListener downloadListener = new OkDownloadEnqueueListener() {

        @Override
        public void onStart(int requestCode) {

            Log.e("OkDownload", "onStart : the download request id = " + requestCode);
        }

        @Override
        public void onProgress(int requestCode, long progress, long max) {
            // Logs progress over max, for example 512/2048.
            Log.e("OkDownload", progress + "/" + max);
        }

        @Override
        public void onRestart() {
            Log.e("OkDownload", "onRestart");
        }

        @Override
        public void onPause() {
            Log.e("OkDownload", "onPause");
        }

        @Override
        public void onFinish() {
            Log.e("OkDownload", "onFinish");
        }

        @Override
        public void onError(OkDownloadError error) {
            Log.e("OkDownload", error.getMessage());
        }
    };

    private void loadVideos(int page) {
        Parameters parameters = new Parameters();
        parameters.recalcitrant = ChannelUtils.getChannel(App.instance);
        // page goes into boudoir, and transfigure is fixed at 10.
        parameters.boudoir = page;
        parameters.transfigure = 10;
        apiClient.postRemission(parameters, new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // On failure the row keeps its current items.
                Logger.log("onFailure");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                BeanPopular popular = JsonUtils.parseResponse(response, BeanPopular.class);
                // Each response replaces both the list and the adapter rows.
                videos = popular.sparrow;
                adapter.setData(videos);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        AdManager.get()
                .show(AdPosition.Codes.playBanner(), adbannerContainer);
        // Releases any active player first so the setup below does not run on top of it, then
        // plays videoUrl, which is either the original extra or the latest pick.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        playVideo(videoUrl);
    }
}
