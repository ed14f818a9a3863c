/*
 * Numbers the ad platforms; @JvmStatic lets Java call each one as a static method.
 */
package com.tordelia.constant

object AdPlatform {
    object Codes {
        @JvmStatic fun facebook() = 1
        @JvmStatic fun adx() = 2
    }
}
