package com.tordelia.queue

/**
 * One ad source: a platform, a format and its placement id. Equal beans are the same entry.
 */
data class RequestQueueBean(val platform: Int, val format: Int, val placementId: String)
