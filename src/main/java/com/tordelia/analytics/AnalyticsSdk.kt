/*
 * Wraps the MobclickAgent analytics library in one object, so the app sends lifecycle, page and
 * custom events through it. init configures the library with the fixed key and channel, turns its
 * logging off, enables encryption and stops it from collecting uncaught exceptions. Methods
 * without a Context parameter take the app context from AppContext, which must then be non-null.
 */
package com.tordelia.analytics

import android.app.Activity
import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.tordelia.AppContext
import java.util.HashMap

object AnalyticsSdk {
    private var appKey = "YOUR_APP_KEY"
    private var channel = "GooglePlay"

    fun init(context: Context) {
        UMConfigure.init(context, appKey, channel, 1, null)
        UMConfigure.setLogEnabled(false)
        UMConfigure.setEncryptEnabled(true)
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL)
        MobclickAgent.setCatchUncaughtExceptions(false)
    }

    fun onResume(activity: Activity) {
        MobclickAgent.onResume(activity)
    }

    fun onPause(activity: Activity) {
        MobclickAgent.onPause(activity)
    }

    /**
     * Page names are the class's simple name, so two Activity classes with the same simple name in
     * different packages report as one page.
     */
    fun <T : Activity> onPageStart(clz: Class<T>) {
        MobclickAgent.onPageStart(clz.simpleName)
    }

    fun <T : Activity> onPageEnd(clz: Class<T>) {
        MobclickAgent.onPageEnd(clz.simpleName)
    }

    /**
     * Sends enter_<SimpleName>_count with an empty property map; for example, a class named
     * MainActivity gives enter_MainActivity_count.
     */
    fun <T : Activity> trackActivityEnter(context: Context, clz: Class<T>) {
        val props = HashMap<String, String>()
        MobclickAgent.onEvent(context, "enter_" + clz.simpleName + "_count", props)
    }

    fun trackEvent(context: Context, eventName: String) {
        MobclickAgent.onEvent(context, eventName)
    }

    fun trackAppEvent(eventName: String) {
        MobclickAgent.onEvent(AppContext.getContext()!!, eventName)
    }

    fun trackEventWithProps(context: Context, eventName: String, hashMap: HashMap<String, String>) {
        MobclickAgent.onEvent(context, eventName, hashMap)
    }

    fun trackAppEventWithProps(eventName: String, hashMap: HashMap<String, String>) {
        MobclickAgent.onEvent(AppContext.getContext()!!, eventName, hashMap)
    }
}
