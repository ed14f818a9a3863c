// Stand-in for Umeng's MobclickAgent (com.umeng.analytics:analytics:6.0.1). The served jar starts
// under Robolectric but fails to build every message (it reads the app's signing certificate, which
// Robolectric's package manager leaves null) and keeps events only in its own binary cache; this
// one logs each call with its props under the tag "MobclickAgent", where they can be read.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static class UMAnalyticsConfig {
        public String mAppkey;
        public String mChannelId;

        public UMAnalyticsConfig(Context context, String appkey, String channelId) {
            mAppkey = appkey;
            mChannelId = channelId;
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
        Log.i(TAG, "start " + config.mAppkey + " " + config.mChannelId);
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void enableEncrypt(boolean encrypt) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.i(TAG, "scenario " + type);
    }

    public static void setCatchUncaughtExceptions(boolean catchExceptions) {
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "pageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "pageEnd " + page);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> props) {
        Log.i(TAG, "event " + eventId + " " + props);
    }
}
