/*
 * Keeps loaded items per bean in insertion order, so take always hands out the oldest.
 */
package com.tordelia.cache

import com.tordelia.ad.FbNativeAdItem
import com.tordelia.queue.RequestQueueBean

/**
 * The loaded items of each bean, kept until one is taken for display or clicked.
 */
class AdListenerRegistry private constructor() {
    /**
     * mutableSetOf keeps insertion order, which is why firstOrNull is the oldest; an item added
     * twice keeps its first place. A bean's set stays in the map even after it empties.
     */
    private val items = mutableMapOf<RequestQueueBean, MutableSet<FbNativeAdItem>>()

    /** False when the item was already kept. */
    fun register(bean: RequestQueueBean, item: FbNativeAdItem) = items.getOrPut(bean) { mutableSetOf() }.add(item)

    /**
     * An unknown bean or item is ignored.
     */
    fun unregister(bean: RequestQueueBean, item: FbNativeAdItem) {
        items[bean]?.remove(item)
    }

    /** The oldest kept item of the bean, no longer kept; null when none is. */
    fun take(bean: RequestQueueBean) = items[bean]?.firstOrNull()?.also { unregister(bean, it) }

    companion object {
        private val instance = AdListenerRegistry()

        @JvmStatic
        fun get() = instance
    }
}
