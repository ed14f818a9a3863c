/*
 * The base of an ad load for one position and bean, with an opt-in listener for failures.
 */
package com.tordelia.base

import com.tordelia.queue.RequestQueueBean

/**
 * Loads one ad of the bean for the position.
 */
abstract class BaseRequest(val position: Int, val bean: RequestQueueBean) {
    interface Listener {
        fun onFailed()
    }

    /** Told of a failure only when notifyOnError is set. */
    var listener: Listener? = null
    /**
     * False by default, so failures stay silent unless a caller opts in.
     */
    var notifyOnError = false

    abstract fun load()

    /**
     * Loads again with the same position and bean.
     */
    fun retry() = load()
}
