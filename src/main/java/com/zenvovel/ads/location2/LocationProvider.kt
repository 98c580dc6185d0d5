/*
 * Base for location sources: a Context wrapper that is available by default and offers last-known
 * and single-update location lookups.
 */
package com.zenvovel.ads.location2

import android.content.Context
import android.content.ContextWrapper
import android.location.Location

internal abstract class LocationProvider(base: Context) : ContextWrapper(base) {

    abstract suspend fun getLastLocation(): Location?

    open val isAvailable: Boolean
        get() = true

    abstract suspend fun requestLocation(): Location?

}
