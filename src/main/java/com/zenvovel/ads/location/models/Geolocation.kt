package com.zenvovel.ads.location.models

/**
 * One place of the config's geofences: a circle of [radius] meters; an [id] is needed by Play
 * services only.
 */
internal data class Geolocation(
    val id: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val radius: Float = 0f
)
