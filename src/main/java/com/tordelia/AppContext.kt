/*
 * Holds the process-wide Context the ad layer uses and starts analytics with it; init must run
 * before anything that calls getContext, such as AdManager.show(position).
 */
package com.tordelia

import android.content.Context
import com.tordelia.analytics.AnalyticsSdk

/**
 * Keeps the application context for the ad layer and starts analytics there.
 */
class AppContext {
    fun init(ctx: Context) {
        // Static, so whatever context is passed stays referenced for the life of the process.
        context = ctx
        AnalyticsSdk.init(ctx)
    }

    companion object {
        @JvmField
        val instance = AppContext()
        private var context: Context? = null

        /** Null until init has run. */
        @JvmStatic
        fun getContext(): Context? = context
    }
}
