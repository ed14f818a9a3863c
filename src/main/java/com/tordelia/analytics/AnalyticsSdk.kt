package com.tordelia.analytics

import android.app.Activity
import android.content.Context
import com.c.a.c_2
import com.c.b.a_2
import com.tordelia.AppContext
import java.util.HashMap

/**
 * The trackApp variants read AppContext and throw if it returns null. The other track methods take
 * the caller's context.
 */
object AnalyticsSdk {
    private var appKey = "YOUR_APP_KEY"
    private var channel = "GooglePlay"

    fun init(mContext: Context) {
        a_2.a(mContext, appKey, channel, 1, null)
        a_2.a(false)
        a_2.b(true)
        c_2.a(mContext, c_2.a_2.E_UM_NORMAL)
        c_2.a(false)
    }

    fun onResume(activity: Activity) {
        c_2.b(activity)
    }

    fun onPause(activity: Activity) {
        c_2.a(activity)
    }

    /**
     * Pages are keyed by simple class name, so same-named activities in different packages share
     * one page.
     */
    fun <T : Activity> onPageStart(clz: Class<T>) {
        c_2.a(clz.simpleName)
    }

    fun <T : Activity> onPageEnd(clz: Class<T>) {
        c_2.b(clz.simpleName)
    }

    /**
     * Sends "enter_<simpleName>_count" with an empty prop map, e.g. "enter_MainActivity_count".
     */
    fun <T : Activity> trackActivityEnter(context: Context, clz: Class<T>) {
        val props = HashMap<String, String>()
        c_2.a(context, "enter_" + clz.simpleName + "_count", props)
    }

    fun trackEvent(context: Context, eventName: String) {
        c_2.a(context, eventName)
    }

    fun trackAppEvent(eventName: String) {
        c_2.a(AppContext.getContext()!!, eventName)
    }

    fun trackEventWithProps(context: Context, eventName: String, hashMap: HashMap<String, String>) {
        c_2.a(context, eventName, hashMap)
    }

    fun trackAppEventWithProps(eventName: String, hashMap: HashMap<String, String>) {
        c_2.a(AppContext.getContext()!!, eventName, hashMap)
    }
}
