/*
 * Supplies device locations from the platform LocationManager, picking the enabled provider that
 * best fits medium-power criteria. getLastLocation returns that provider's cached fix.
 * requestLocation suspends until a single update arrives, the provider is disabled, or the caller
 * cancels. It yields null when there is no manager or no enabled provider. The listener
 * unregisters itself before resuming the continuation.
 */
package com.zenvovel.ads.location2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.zenvovel.ads.util.CoroutineLauncher
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("MissingPermission")
internal class PlatformLocationProvider(context: Context) : LocationProvider(context) {

    /**
     * Resolved on first use; null if the service is absent or is not a LocationManager.
     */
    private val locationManager by lazy {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE)
        locationManager as? LocationManager
    }

    private fun buildCriteria() = Criteria().apply {
        powerRequirement = Criteria.POWER_MEDIUM
    }

    /**
     * Passing true limits the choice to enabled providers; null means none fits.
     */
    private fun findBestProvider() = locationManager
        ?.getBestProvider(buildCriteria(), true)

    override suspend fun getLastLocation(): Location? {
        val provider = findBestProvider() ?: return null
        return locationManager?.getLastKnownLocation(provider)
    }

    override suspend fun requestLocation(): Location? {
        return suspendCancellableCoroutine { c ->
            val locationManager = this.locationManager
            val provider = findBestProvider()

            // Resumes with null at once, so callers do not wait when no source exists.
            if (locationManager == null || provider == null) {
                c.resume(null)
                return@suspendCancellableCoroutine
            }

            val callback = ForwardingLocationListener { listener, location ->
                locationManager.removeUpdates(listener)
                c.resume(location)
            }

            // With a null Looper, the platform delivers callbacks on the looper of the thread this
            // runs on.
            CoroutineLauncher.launch {
                locationManager.requestSingleUpdate(provider, callback, null)
            }

            // Unregisters the listener so no update arrives after cancellation.
            c.invokeOnCancellation {
                CoroutineLauncher.launch { locationManager.removeUpdates(callback) }
            }
        }
    }

    class ForwardingLocationListener(
        private val callback: (LocationListener, Location?) -> Unit
    ) : LocationListener {
        override fun onLocationChanged(location: Location) = callback(this, location)
        override fun onProviderEnabled(provider: String) {}
        /**
         * A disabled provider ends the wait with null instead of leaving it suspended.
         */
        override fun onProviderDisabled(provider: String) = callback(this, null)
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

}
