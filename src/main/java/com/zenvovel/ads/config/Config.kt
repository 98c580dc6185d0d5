/*
 * Holds the consent, geosmart and tracking sections read by Gson; a missing JSON key leaves that
 * section null.
 */
package com.zenvovel.ads.config

import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.geofencing.models.GeofenceSettings
import com.zenvovel.ads.tracking.model.TrackingConfig
import com.google.gson.annotations.SerializedName

internal data class Config(
    @SerializedName("consent") val consent: ConsentData? = null,
    @SerializedName("geosmart") val geosmart: GeofenceSettings? = null,
    @SerializedName("tracking") val tracking: TrackingConfig? = null
)
