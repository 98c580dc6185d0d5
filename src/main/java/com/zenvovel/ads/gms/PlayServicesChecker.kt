package com.zenvovel.ads.gms

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Stateless; each call asks GoogleApiAvailability again, so a later install or update is picked
 * up.
 */
internal object PlayServicesChecker {
    /**
     * Missing, outdated or disabled Play services, or a failing check, all count as unavailable.
     */
    fun isAvailable(context: Context) = runCatching {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
            ConnectionResult.SUCCESS
    }.getOrDefault(false)
}
