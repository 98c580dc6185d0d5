package com.zenvovel.ads.config

import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.geofencing.models.GeofenceSettings
import com.zenvovel.ads.tracking.model.TrackingConfig
import com.google.gson.annotations.SerializedName as k17

/**
 * Every section defaults to null, so a payload that omits any of these keys still deserializes.
 */
internal data class Config(
    @k17("consent") val consent: ConsentData? = null,
    @k17("geosmart") val geosmart: GeofenceSettings? = null,
    @k17("tracking") val tracking: TrackingConfig? = null
)
