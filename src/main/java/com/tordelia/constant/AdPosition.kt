/*
 * Numbers the ad positions from 1 to 15 as functions that Java calls statically. Codes must stay
 * unique, since AdManager builds a placement name from each one, as in fb_native_15 for
 * settingInt. None is 0, the default AdActivity reads.
 */
package com.tordelia.constant

/**
 * Where an ad is shown. Each code also keys AdManager's queue entry and callbacks.
 */
object AdPosition {
    object Codes {
        @JvmStatic fun splashBanner() = 1
        @JvmStatic fun splash() = 2
        @JvmStatic fun latestLoadRefresh() = 3
        @JvmStatic fun latestLoadMore() = 4
        @JvmStatic fun categoriesLoadRefresh() = 5
        @JvmStatic fun categoriesLoadMore() = 6
        /**
         * Used by PopularFragment on every second refresh.
         */
        @JvmStatic fun popularLoadRefresh() = 7
        /**
         * Used by PopularFragment on every third load-more.
         */
        @JvmStatic fun popularLoadMore() = 8
        @JvmStatic fun main() = 9
        @JvmStatic fun modle() = 10
        @JvmStatic fun playBanner() = 11
        @JvmStatic fun playInt() = 12
        @JvmStatic fun playIntReviewItem() = 13
        @JvmStatic fun setting() = 14
        @JvmStatic fun settingInt() = 15
    }
}
