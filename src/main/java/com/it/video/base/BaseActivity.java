/*
 * Gives every subclass a common screen shell and lifecycle. In onCreate it fixes portrait
 * orientation and stacks a status-bar strip, the title layout and the subclass body in one frame.
 * It then binds views, registers with ActivityStack and runs initData, initView and initListener
 * in that order. The lifecycle overrides report page starts, page ends and activity entry to the
 * analytics SDK, and keep isForeground current.
 */
package com.it.video.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.it.video.App;
import com.it.video.R;
import com.it.video.api.ApiClient;
import com.it.video.utils.StatusBarUtils;
import com.tordelia.analytics.AnalyticsSdk;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public abstract class BaseActivity extends FragmentActivity {
    public boolean isTitleEnabled = true;
    public boolean isStatusBarEnabled = true;

    private TextView centerTitleView;
    private TextView rightTitleView;

    /**
     * Despite its name, this holds the inflated title layout; the subclass body is bodyView.
     */
    public View contentView;
    public View bodyView;
    public View titleBar;
    public FrameLayout rightTitleLayout;
    public View backButton;
    public View settingButton;
    public ApiClient apiClient;

    public int titleHeight;

    protected abstract int getContentLayoutId();

    protected int getTitleLayoutId(){return R.layout.title_layout_has_back;}

    protected void initView(){}

    protected void initData(){}

    protected void initListener(){}

    public boolean isForeground = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        StatusBarUtils.getStatusBarHeight(this);

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // The frame is added with addContentView instead of setContentView, and it is white and
        // fills the window.
        addContentView(frameLayout, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        titleBar = new View(this);

        titleHeight = (int) getResources().getDimension(R.dimen.title_height);

        titleBar.setBackgroundColor(getResources().getColor(R.color.theme));
        // A theme-colored strip at the top, as tall as the status bar height that App cached.
        frameLayout.addView(titleBar, new FrameLayout.LayoutParams(MATCH_PARENT, App.statusBarHeight));

        contentView = LayoutInflater.from(this).inflate(getTitleLayoutId(), null);
        contentView.setBackgroundResource(R.color.theme);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(MATCH_PARENT, titleHeight);
        params.topMargin = App.statusBarHeight;
        frameLayout.addView(contentView, params);

        // A layout id of 0 gives a title-only screen. Otherwise the body starts below both bars: a
        // 24 px status bar and a 48 px title give a top margin of 72 px.
        if (getContentLayoutId() != 0) {
            bodyView = LayoutInflater.from(this).inflate(getContentLayoutId(), null);
            FrameLayout.LayoutParams bodyParams = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            bodyParams.topMargin = App.statusBarHeight + titleHeight;
            frameLayout.addView(bodyView, bodyParams);
        }

        // Binding runs after both layouts are in the frame, so bound fields can resolve to title
        // and body views.
        ButterKnife.bind(this);

        centerTitleView = findViewById(R.id.tv_title_center);
        rightTitleView = findViewById(R.id.tv_title_right);
        rightTitleLayout = findViewById(R.id.fl_title_right);
        // The title layout must contain a view with id title_back, or the next line throws.
        backButton = findViewById(R.id.title_back);
        settingButton = findViewById(R.id.title_setting);
        backButton.setOnClickListener(this::onBackClicked);

        ActivityStack.getInstance().push(this);

        apiClient = ApiClient.getInstance();

        // The hooks run after apiClient is set, so each of them can use it.
        initData();

        initView();

        initListener();

        AnalyticsSdk.INSTANCE.trackActivityEnter(getApplicationContext(), this.getClass());
    }

    private void onBackClicked(View v) {
        finish();
    }

    public void setTitle(String title) {
        centerTitleView.setText(title);
    }

    /**
     * Replaces the default back action, which only finishes the activity.
     */
    protected void setBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    protected void showToast(String msg) {
        // Relies on App.instance, which App.onCreate sets.
        Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
    }

    protected void startActivity(Class activityClazz) {
        startActivity(new Intent(this, activityClazz));
    }

    protected Intent createIntent(Class<? extends Activity> activityClazz) {
        return new Intent(this, activityClazz);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().pop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume.
        AnalyticsSdk.INSTANCE.onPageEnd(getClass());
        AnalyticsSdk.INSTANCE.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isForeground) {
            isForeground = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stays true when another screen of this app takes over, and becomes false only when the
        // app process is no longer foreground.
        isForeground = isAppInForeground();
    }

    /**
     * Returns true when a running process with foreground importance has the same name as this
     * app's process.
     */
    public boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsSdk.INSTANCE.onPageStart(getClass());
        AnalyticsSdk.INSTANCE.onResume(this);
    }

}
