/*
 * Turns ad lifecycle moments (load, error, click, display) into named analytics events, built from
 * a request's platform and format codes and the ad position. Each public report method first sends
 * an aggregate event named <platform>_total_<kind>_count with the position as a property. It then
 * calls its private log twin, which sends a finer event named
 * <position>_<platform>_<format>_<kind>. reportMethod differs and sends one event only. The three
 * name helpers return unknown when no code matches, so unmapped values still produce an event
 * rather than failing.
 */
package com.tordelia.analytics

import com.tordelia.constant.AdFormat
import com.tordelia.constant.AdPlatform
import com.tordelia.constant.AdPosition
import com.tordelia.queue.RequestQueueBean
import java.util.HashMap

object EventTracker {
    /**
     * Example: a Facebook native request at the splash position sends fb_total_load_count with
     * Position=splash, then splash_fb_native_load.
     */
    fun reportLoad(bean: RequestQueueBean, position: Int) {
        val event = "${platformName(bean.platform)}_total_load_count"
        val props = HashMap<String, String>()
        props["Position"] = positionName(position)
        AnalyticsSdk.trackAppEventWithProps(event, props)
        logLoad(bean, position)
    }

    private fun logLoad(bean: RequestQueueBean, position: Int) {
        val event = "${positionName(position)}_${platformName(bean.platform)}_${adTypeName(bean.format)}_load"
        AnalyticsSdk.trackAppEvent(event)
    }

    /**
     * The property map holds the code twice: under ErrorCode, and as its own key mapped to the
     * placement id. So code 3001 gives {ErrorCode=3001, 3001=<placementId>}. The detailed error
     * event carries only ErrorCode.
     */
    fun reportError(bean: RequestQueueBean, position: Int, errorCode: Int) {
        val event = "${platformName(bean.platform)}_total_error_count"
        val props = HashMap<String, String>()
        props["Position"] = positionName(position)
        props["ErrorCode"] = "$errorCode"
        props["$errorCode"] = bean.placementId
        AnalyticsSdk.trackAppEventWithProps(event, props)
        logError(bean, position, errorCode)
    }

    private fun logError(bean: RequestQueueBean, position: Int, errorCode: Int) {
        val event = "${positionName(position)}_${platformName(bean.platform)}_${adTypeName(bean.format)}_error"
        val props = HashMap<String, String>()
        props["ErrorCode"] = "$errorCode"
        AnalyticsSdk.trackAppEventWithProps(event, props)
    }

    fun reportClick(bean: RequestQueueBean, position: Int) {
        val event = "${platformName(bean.platform)}_total_click_count"
        val props = HashMap<String, String>()
        props["Position"] = positionName(position)
        AnalyticsSdk.trackAppEventWithProps(event, props)
        logClick(bean, position)
    }

    private fun logClick(bean: RequestQueueBean, position: Int) {
        val event = "${positionName(position)}_${platformName(bean.platform)}_${adTypeName(bean.format)}_click"
        AnalyticsSdk.trackAppEvent(event)
    }

    fun reportDisplay(bean: RequestQueueBean, position: Int) {
        val event = "${platformName(bean.platform)}_total_display_count"
        val props = HashMap<String, String>()
        props["Position"] = positionName(position)
        AnalyticsSdk.trackAppEventWithProps(event, props)
        logDisplay(bean, position)
    }

    private fun logDisplay(bean: RequestQueueBean, position: Int) {
        val event = "${positionName(position)}_${platformName(bean.platform)}_${adTypeName(bean.format)}_display"
        AnalyticsSdk.trackAppEvent(event)
    }

    /**
     * Sends one event, <platform>_int_static, whose single property key is the position name and
     * whose value is the method name; no detailed event follows.
     */
    fun reportMethod(bean: RequestQueueBean, position: Int, methodName: String) {
        val event = "${platformName(bean.platform)}_int_static"
        val props = HashMap<String, String>()
        props[positionName(position)] = methodName
        AnalyticsSdk.trackAppEventWithProps(event, props)
    }

    /**
     * Checks run in order and the first matching code wins, so if two AdPosition codes share a
     * value, the earlier name is reported. The returned strings become parts of event names, so
     * changing one renames every event built from it.
     */
    private fun positionName(position: Int): String {
        if (position == AdPosition.Codes.splashBanner()) return "splash_banner"
        if (position == AdPosition.Codes.splash()) return "splash"
        if (position == AdPosition.Codes.latestLoadRefresh()) return "latest_load_refresh"
        if (position == AdPosition.Codes.latestLoadMore()) return "latest_load_more"
        if (position == AdPosition.Codes.categoriesLoadRefresh()) return "categories_load_refresh"
        if (position == AdPosition.Codes.categoriesLoadMore()) return "categories_load_more"
        if (position == AdPosition.Codes.popularLoadRefresh()) return "popular_load_refresh"
        if (position == AdPosition.Codes.popularLoadMore()) return "popular_load_more"
        if (position == AdPosition.Codes.main()) return "main"
        if (position == AdPosition.Codes.modle()) return "modle"
        if (position == AdPosition.Codes.playBanner()) return "paly_banner"
        if (position == AdPosition.Codes.playInt()) return "paly_int"
        if (position == AdPosition.Codes.playIntReviewItem()) return "paly_int_review_item"
        if (position == AdPosition.Codes.setting()) return "setting"
        if (position == AdPosition.Codes.settingInt()) return "setting_int"
        return "unknown"
    }

    /**
     * Only the facebook and adx codes have names; any other platform code yields unknown.
     */
    private fun platformName(platform: Int): String {
        if (platform == AdPlatform.Codes.facebook()) return "fb"
        if (platform == AdPlatform.Codes.adx()) return "adx"
        return "unknown"
    }

    /**
     * As in the other helpers, an unmatched format gives unknown, so a Facebook load at splash
     * would send splash_fb_unknown_load.
     */
    private fun adTypeName(adType: Int): String {
        if (adType == AdFormat.Codes.native()) return "native"
        if (adType == AdFormat.Codes.nativeBanner()) return "nativebanner"
        if (adType == AdFormat.Codes.banner()) return "banner"
        if (adType == AdFormat.Codes.smallBanner()) return "smallbanner"
        if (adType == AdFormat.Codes.interstitial()) return "int"
        if (adType == AdFormat.Codes.reward()) return "reward"
        return "unknown"
    }
}
