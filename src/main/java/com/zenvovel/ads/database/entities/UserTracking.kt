package com.zenvovel.ads.database.entities

import com.google.gson.reflect.TypeToken
import com.zenvovel.ads.helpers.JsonParser
import com.zenvovel.ads.tracking.model.TrackingLocationEvent

/**
 * Stores a tracking event as its JSON text; id stays null until the row is assigned one.
 */
internal data class UserTracking(
    val id: Int? = null,
    val data: String
) {
    companion object {
        fun create(data: TrackingLocationEvent): UserTracking =
            UserTracking(data = JsonParser.toJson(data))
    }

    /**
     * Returns a [TrackingLocationEvent] object based on the data stored.
     */
    fun toTrackingData(): TrackingLocationEvent? = runCatching {
        // Any parse failure, including malformed JSON, yields null instead of throwing.
        JsonParser.fromJson(data, object : TypeToken<TrackingLocationEvent>() {}.type) as TrackingLocationEvent
    }.getOrNull()
}
