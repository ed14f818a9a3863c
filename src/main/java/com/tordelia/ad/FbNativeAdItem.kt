/*
 * Pairs a loaded NativeAd with the bean it was loaded for and the position it is shown at.
 */
package com.tordelia.ad

import com.facebook.ads.NativeAd
import com.tordelia.queue.RequestQueueBean

/**
 * One loaded Facebook native ad of the bean.
 */
class FbNativeAdItem(val bean: RequestQueueBean) {
    /**
     * Reading it before bindNativeAd throws UninitializedPropertyAccessException.
     */
    lateinit var nativeAd: NativeAd
        private set

    /** The position it is shown at, set on show; a click is reported there. */
    var position = 0

    fun bindNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
    }
}
