/*
 * Adds an optional expiry time to something that reports its availability.
 */
package com.zenvovel.ads.config2

internal interface Expiring : Availability {
    val expiry: Long?
}
