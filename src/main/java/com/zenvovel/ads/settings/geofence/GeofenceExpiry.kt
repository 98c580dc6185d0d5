package com.zenvovel.ads.settings.geofence

/**
 * How long registered geofences stay, from the config's geofence section.
 */
internal object GeofenceExpiry {
    /**
     * Set from the config; null until then, which getDuration reports as -1.
     */
    var expiry: Long? = null

    /** Milliseconds; negative (also when the config gives none) means never. */
    fun getDuration(): Long = expiry ?: -1L
}
