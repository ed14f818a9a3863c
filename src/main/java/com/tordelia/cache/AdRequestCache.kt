/*
 * Shared mutable state for AdManager.load: which beans are in flight and when each last failed
 * with a 1002 error.
 */
package com.tordelia.cache

import com.tordelia.queue.RequestQueueBean

/**
 * The beans in flight, and the time of each bean's last 1002 error keyed by its hashCode.
 */
class AdRequestCache private constructor() {
    val pending = mutableSetOf<RequestQueueBean>()
    /**
     * Keyed by hashCode rather than by bean, and equal beans always share a hashCode.
     */
    val lastErrorTimes = mutableMapOf<Int, Long>()

    companion object {
        private val instance = AdRequestCache()

        @JvmStatic
        fun get() = instance
    }
}
