/*
 * Numbers the ad formats from 1 to 6; @JvmStatic lets Java call each one as a static method.
 */
package com.tordelia.constant

object AdFormat {
    object Codes {
        @JvmStatic fun native() = 1
        @JvmStatic fun nativeBanner() = 2
        @JvmStatic fun banner() = 3
        @JvmStatic fun smallBanner() = 4
        @JvmStatic fun interstitial() = 5
        @JvmStatic fun reward() = 6
    }
}
