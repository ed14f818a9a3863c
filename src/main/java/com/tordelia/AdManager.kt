/*
 * A singleton that loads and shows native ads by position. load guards each entry with
 * AdRequestCache, skipping it while in flight or during the wait after an error, before it starts
 * an FbNativeRequest. takeAd draws a loaded item from AdListenerRegistry; with none, it parks a
 * Callback under the position and loads, so the show finishes once onLoaded is called. The two
 * show overloads differ only in where the item goes: into a given container, or into overScreen
 * for AdActivity.
 */
package com.tordelia

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.tordelia.ad.FbNativeAdItem
import com.tordelia.ad.FbNativeRequest
import com.tordelia.analytics.EventTracker
import com.tordelia.cache.AdListenerRegistry
import com.tordelia.cache.AdRequestCache
import com.tordelia.constant.AdFormat
import com.tordelia.constant.AdPlatform
import com.tordelia.queue.RequestQueueBean

/**
 * Loads and shows the ads of each position. A position has one queue entry: a Facebook native
 * placement "fb_native_<position>".
 */
class AdManager private constructor() {
    /**
     * Called with the item just loaded.
     */
    interface Callback {
        fun onLoaded(item: FbNativeAdItem)
    }

    /** Position to whoever waits for its next loaded ad. */
    val callbacks = mutableMapOf<Int, Callback>()

    /** Position to the ad AdActivity shows over the screen. */
    internal val overScreen = mutableMapOf<Int, FbNativeAdItem>()

    /**
     * A data class, so the same position always gives an equal bean that shares set and map
     * entries; position 9 gives facebook, native and fb_native_9.
     */
    private fun bean(position: Int) =
        RequestQueueBean(AdPlatform.Codes.facebook(), AdFormat.Codes.native(), "fb_native_$position")

    /** Skipped while the entry is in flight or within ERROR_WAIT_MS of its last 1002 error. */
    fun load(position: Int) {
        val bean = bean(position)
        val cache = AdRequestCache.get()
        // With no error recorded this reads 0, so the elapsed time is huge and the check passes.
        val lastError = cache.lastErrorTimes[bean.hashCode()] ?: 0L
        // The time check comes first, so an entry still waiting is never added to pending; add
        // returns false when the entry is already in flight, so a second load before the answer
        // does nothing. For example, an error at t skips loads until t plus ten minutes.
        if (System.currentTimeMillis() - lastError >= ERROR_WAIT_MS && cache.pending.add(bean)) {
            FbNativeRequest(position, bean).load()
        }
    }

    /** Shows an ad of the position in the container, replacing what it holds. */
    fun show(position: Int, container: ViewGroup) {
        // display runs at once if an item is kept, or later from the callback.
        takeAd(position) { item ->
            container.removeAllViews()
            container.addView(nativeView(container.context, item))
        }
    }

    /** Shows an ad of the position over the current screen (AdActivity, closed by back). */
    fun show(position: Int) {
        // The item is stored in overScreen before the activity starts, so AdActivity finds it in
        // onCreate.
        takeAd(position) { item ->
            overScreen[position] = item
            // Throws if AppContext.init has not run.
            val context = AppContext.getContext()!!
            // NEW_TASK is required to start an activity from a context that is not an activity.
            context.startActivity(Intent(context, AdActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(AdActivity.EXTRA_POSITION, position))
        }
    }

    /**
     * Hands a kept ad of the position to display and reports it; with none kept, waits once
     * through callbacks for the next one loaded and loads it.
     */
    private fun takeAd(position: Int, display: (FbNativeAdItem) -> Unit) {
        val item = AdListenerRegistry.get().take(bean(position))
        if (item == null) {
            callbacks[position] = object : Callback {
                override fun onLoaded(item: FbNativeAdItem) {
                    // Removed before the retry, so the retry can register again if another taker
                    // has already claimed the item.
                    callbacks.remove(position)
                    // The retry takes from the registry rather than using the item passed in, so
                    // the item must be kept there by the time onLoaded runs.
                    takeAd(position, display)
                }
            }
            // load may be skipped while in flight or waiting after an error, but the callback
            // still waits.
            load(position)
            return
        }
        // Set before display so a later click is reported at the place the ad was shown.
        item.position = position
        display(item)
        EventTracker.reportDisplay(item.bean, position)
    }

    /** The ad's headline and call-to-action button in a row; a click on it reaches onAdClicked. */
    fun nativeView(context: Context, item: FbNativeAdItem): View {
        val view = LinearLayout(context)
        view.orientation = LinearLayout.HORIZONTAL
        view.addView(TextView(context).apply { text = item.nativeAd.adHeadline })
        view.addView(Button(context).apply { text = item.nativeAd.adCallToAction })
        // Hands the view to the ads SDK, which attaches the ad's click handling to it.
        item.nativeAd.registerViewForInteraction(view)
        return view
    }

    companion object {
        /**
         * 600,000 ms, or ten minutes.
         */
        private const val ERROR_WAIT_MS = 10 * 60 * 1000L
        private val instance = AdManager()

        @JvmStatic
        fun get() = instance
    }
}
