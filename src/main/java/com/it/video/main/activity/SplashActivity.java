/*
 * Launch screen that shows a banner, starts a remote-config fetch and, after a fixed delay, moves
 * on to MainActivity. initData posts the hand-off on a Handler, and onResume fills the banner.
 * onPause requests the splash ad position, so that request fires whenever the activity leaves the
 * foreground, as when MainActivity starts on top of it.
 */
package com.it.video.main.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.FrameLayout;

import com.it.video.App;
import com.it.video.R;
import com.it.video.base.BaseActivity;
import com.it.video.base.RemoteConfigManager;
import com.it.video.utils.PreferenceUtils;
import com.it.video.main.MainActivity;
import com.tordelia.AdManager;
import com.tordelia.constant.AdPosition;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds before the hand-off: 3000 means three seconds after initData runs.
     */
    public int splashDelay = 3000;
    private FrameLayout adbannerContainer;

    @Override
    protected void initData() {
        super.initData();
        setContentView(R.layout.activity_splash);
        adbannerContainer = findViewById(R.id.adbanner_container);

        RemoteConfigManager.getInstance().fetchConfig(this);
        // Handler() uses the current thread's looper, so the runnable runs on the UI thread, where
        // startActivity and finish are called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isFirstTime = PreferenceUtils.getBoolean(App.instance, "is_first_time", true);
                if (isFirstTime) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        }, splashDelay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.get().show(AdPosition.Codes.splashBanner(), adbannerContainer);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.get().show(AdPosition.Codes.splash());

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_splash;
    }
}
