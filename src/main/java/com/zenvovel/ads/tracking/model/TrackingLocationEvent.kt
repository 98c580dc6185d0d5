package com.zenvovel.ads.tracking.model

/**
 * One location sample, stored as JSON in a tracking row until it is sent.
 */
internal data class TrackingLocationEvent(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val time: Long
)
