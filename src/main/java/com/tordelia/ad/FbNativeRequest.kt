/*
 * Loads one native ad for a queued request through the Facebook ads SDK and routes each SDK
 * callback into logging, analytics and shared ad state. Each load() call builds a fresh item and
 * NativeAd, and the anonymous listener captures both, so later callbacks act on that pair. A load
 * or an error removes the bean from the shared pending collection. A successful load binds,
 * registers and announces the item, and a click unregisters it.
 */
package com.tordelia.ad

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.tordelia.AppContext
import com.tordelia.AdManager
import com.tordelia.Logger
import com.tordelia.base.BaseRequest
import com.tordelia.cache.AdListenerRegistry
import com.tordelia.cache.AdRequestCache
import com.tordelia.analytics.AnalyticsSdk
import com.tordelia.analytics.EventTracker
import com.tordelia.queue.RequestQueueBean
import java.util.HashMap

class FbNativeRequest(
    position: Int, requestQueueBean: RequestQueueBean
) : BaseRequest(position, requestQueueBean) {
    companion object {
        private var tag = "FbNativeRequest"
    }

    override fun load() {
        val item = FbNativeAdItem(bean = bean)
        val nativeAd = NativeAd(AppContext.getContext()!!, bean.placementId)
        nativeAd.setAdListener(object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                Logger.log(tag, "Native ad finished downloading all assets.")
            }

            // Errors are reported twice: first a direct event carrying the code, then the
            // tracker's per-platform events. Only code 1002 writes the current time into
            // lastErrorTimes, keyed by the bean's hash code; other codes leave that map as it is.
            override fun onError(ad: Ad, adError: AdError) {
                Logger.log(tag, "Native ad failed to load: ${adError.errorCode}${adError.errorMessage}")
                val eventProps = HashMap<String, String>()
                eventProps["ErrorCode"] = "${adError.errorCode}"
                AnalyticsSdk.trackEventWithProps(AppContext.getContext()!!, "Fb_native_failed", eventProps)
                EventTracker.reportError(bean, position, adError.errorCode)
                AdRequestCache.get().pending.remove(bean)
                if (adError.errorCode == 1002) {
                    AdRequestCache.get().lastErrorTimes[bean.hashCode()] = System.currentTimeMillis()
                }
                // The inherited listener must be non-null whenever notifyOnError is true.
                if (notifyOnError) {
                    listener!!.onFailed()
                }
            }

            override fun onAdLoaded(ad: Ad) {
                Logger.log(tag, "Native ad is loaded and ready to be displayed!")
                AnalyticsSdk.trackEvent(AppContext.getContext()!!, "Fb_native_load")
                EventTracker.reportLoad(bean, position)
                AdRequestCache.get().pending.remove(bean)
                // Binding runs before registration and the callback, so both receive an item on
                // which bindNativeAd has already run.
                item.bindNativeAd(nativeAd)
                val registered = AdListenerRegistry.get().register(bean, item)
                // The callback fires even when registration failed, and the safe call skips it
                // when no callback exists for this position; retry() follows only if register
                // returned false.
                AdManager.get().callbacks[position]?.onLoaded(item)
                if (!registered) {
                    retry()
                }
            }

            override fun onAdClicked(ad: Ad) {
                Logger.log(tag, "Native ad clicked!")
                AnalyticsSdk.trackEvent(AppContext.getContext()!!, "Fb_native_click")
                // Clicks are reported with the item's own position rather than this request's
                // position.
                EventTracker.reportClick(bean, item.position)
                AdListenerRegistry.get().unregister(bean, item)
            }

            override fun onLoggingImpression(ad: Ad) {
                Logger.log(tag, "Native ad impression logged!")
            }
        })
        nativeAd.loadAd()
    }
}
