// Stand-in for Umeng's common SDK (com.umeng.commonsdk), not served by Maven Central: hands on to
// MobclickAgent (com.umeng.analytics, the stand-in beside it).
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMConfigure {

    /** Starts analytics with the app key and channel; deviceType and pushSecret are unused. */
    public static void init(Context context, String appkey, String channel, int deviceType,
                            String pushSecret) {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, appkey, channel));
    }

    public static void setLogEnabled(boolean enabled) {
        MobclickAgent.setDebugMode(enabled);
    }

    public static void setEncryptEnabled(boolean enabled) {
        MobclickAgent.enableEncrypt(enabled);
    }
}
