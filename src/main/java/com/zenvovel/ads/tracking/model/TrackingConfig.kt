package com.zenvovel.ads.tracking.model

import com.zenvovel.ads.config2.CacheConfig

/**
 * The config's tracking section; [interval] is the time between two uploads, in milliseconds.
 */
internal class TrackingConfig(
    interval: Long = 0,
    val enabled: Boolean = false
) : CacheConfig(interval)
