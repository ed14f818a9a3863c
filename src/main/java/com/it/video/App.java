/*
 * Sets up process-wide state at startup. It stores the application in the static instance and
 * caches the status bar height for BaseActivity to read. Only in the process whose name equals the
 * package name does it initialize the ad context and remote config and start the first ad loads.
 * Every process passes the locale's country code to AdConfig.
 */
package com.it.video;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.it.video.base.RemoteConfigManager;
import com.it.video.utils.StatusBarUtils;
import com.tordelia.AdManager;
import com.tordelia.AppContext;
import com.tordelia.config.AdConfig;
import com.tordelia.constant.AdPosition;

import java.util.List;
import java.util.Locale;

public class App extends MultiDexApplication {
    public static int statusBarHeight;
    public static Context instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first, because fetchConfig below and BaseActivity.showToast read App.instance.
        instance = this;

        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);

        // When getProcessName finds no match it returns null, TextUtils.equals then gives false,
        // and the main-process setup is skipped.
        boolean isMainProcess = TextUtils.equals(getProcessName(getApplicationContext(), Process.myPid()), getPackageName());
        if (isMainProcess) {
            AppContext.instance.init(getApplicationContext());
            RemoteConfigManager.getInstance().initConfig();
            RemoteConfigManager.getInstance().fetchConfig(App.instance);

            //初始化广告
            AdManager.get().load(AdPosition.Codes.splash());
            AdManager.get().load(AdPosition.Codes.playInt());
        }

        //获取国家码
        String countryCode = Locale.getDefault().getCountry();
        if (!TextUtils.isEmpty(countryCode)) {
            AdConfig.instance.setCountry(countryCode.toUpperCase());
        }
    }

    /**
     * Scans the running processes for pid and returns that process's name. It returns null when
     * there is no activity manager, no process list or no matching pid.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = null;
        if (am != null) {
            runningApps = am.getRunningAppProcesses();
        }
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
}
