/*
 * Gets locations from the Play Services fused location client by wrapping its Task and
 * LocationCallback APIs as suspending calls. isAvailable adds a Play Services check to the base
 * check. requestLocation registers a single-update request through CoroutineLauncher and resumes
 * with the first location delivered, removing the callback then or on cancellation.
 */
package com.zenvovel.ads.location2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.zenvovel.ads.gms.PlayServicesChecker
import com.zenvovel.ads.util.CoroutineLauncher
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices

@SuppressLint("MissingPermission")
internal class FusedLocationProvider(context: Context) : LocationProvider(context) {

    /**
     * The client is built on first use, so creating the provider only to test isAvailable does not
     * build one.
     */
    private val locationClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    // Public

    override suspend fun getLastLocation(): Location? = suspendCancellableCoroutine { cont ->
        val client: FusedLocationProviderClient = locationClient
        val task = client.lastLocation
        // A failed lookup resumes with null instead of throwing, so callers see the same result as
        // when no last location exists.
        task.addOnFailureListener { cont.resume(null) }
        task.addOnSuccessListener { cont.resume(it) }
    }

    /**
     * Requires Play Services in addition to the base check; without them LocationResolver moves on
     * to the next provider.
     */
    override val isAvailable get() =
        super.isAvailable && PlayServicesChecker.isAvailable(this)

    override suspend fun requestLocation(): Location? = suspendCancellableCoroutine { cont ->
        val callback = Callback { self, location ->
            locationClient.removeLocationUpdates(self)
            // The callback removes itself before resuming, which is why the listener receives the
            // callback as its first argument.
            cont.resume(location)
        }

        // Registers the callback for location updates on the current looper
        CoroutineLauncher.launch {
            val client = locationClient
            val request = createLocationRequest()
            client.requestLocationUpdates(request, callback, null)
        }

        // On cancellation the callback is removed through the launcher, so a cancelled request
        // stops receiving updates.
        cont.invokeOnCancellation {
            CoroutineLauncher.launch { locationClient.removeLocationUpdates(callback) }
        }
    }

    // Private

    private fun createLocationRequest() = LocationRequest.create().apply {
        // Asks for a single fix at balanced power accuracy.
        numUpdates = 1
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    class Callback(val listener: (LocationCallback, Location?) -> Unit) : LocationCallback() {

        override fun onLocationResult(result: LocationResult?) {
            listener(this, result?.lastLocation)
        }

    }

}
