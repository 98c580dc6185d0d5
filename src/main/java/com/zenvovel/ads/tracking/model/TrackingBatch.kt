package com.zenvovel.ads.tracking.model

/**
 * The stored location samples sent in one request, with the identifier of the device that took them.
 */
internal data class TrackingBatch(
    val identifier: String,
    val events: List<TrackingLocationEvent>
)
