package com.zenvovel.ads.location2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.zenvovel.ads.helpers.PlayServicesChecker
import com.zenvovel.ads.util.CoroutineLauncher
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import mx.dramerio.sdk.compressed.a71
import mx.dramerio.sdk.compressed.c71
import mx.dramerio.sdk.compressed.df6
import mx.dramerio.sdk.compressed.e0
import mx.dramerio.sdk.compressed.e26
import mx.dramerio.sdk.compressed.ef6
import mx.dramerio.sdk.compressed.eg6
import mx.dramerio.sdk.compressed.f26
import mx.dramerio.sdk.compressed.g26
import mx.dramerio.sdk.compressed.g71
import mx.dramerio.sdk.compressed.if6
import mx.dramerio.sdk.compressed.k61
import mx.dramerio.sdk.compressed.s16
import mx.dramerio.sdk.compressed.t16
import mx.dramerio.sdk.compressed.wl5

@SuppressLint("MissingPermission")
internal class FusedLocationProvider(context: Context) : LocationProvider(context) {

    /**
     * Created on first use, so constructing the provider for an availability check does not build
     * a client.
     */
    private val locationClient by lazy { t16.a(context) }

    // Public

    override suspend fun getLastLocation(): Location? = suspendCancellableCoroutine { cont ->
        val client: k61 = locationClient
        // The result task is completed either by the failure listener below, which gives null, or
        // by the success listener, which gives the location.
        val task = client.a(0, e26()) as eg6
        task.a(if6.a, df6 { cont.resume(null) })
        task.a(if6.a, ef6<Location> { cont.resume(it) })
    }

    /**
     * Requires Play Services in addition to the base check; without them LocationManager2 moves on
     * to the next provider.
     */
    override val isAvailable get() =
        super.isAvailable && PlayServicesChecker.isAvailable(this)

    override suspend fun requestLocation(): Location? = suspendCancellableCoroutine { cont ->
        val callback = Callback { self, location ->
            locationClient.a(self)
            // The callback removes itself before resuming, so only one result is ever delivered.
            cont.resume(location)
        }

        // Registers the callback for location updates on the current looper
        CoroutineLauncher.launch {
            val client = locationClient
            val request = createLocationRequest()
            val internalRequest = wl5(request, wl5.h, null, false, false, false, null)
            // The registration needs a looper on the launching thread; the check fails when that
            // thread has no prepared looper.
            e0.j.d(Looper.myLooper() != null, "Can't create handler inside thread that has not called Looper.prepare()")
            val looper = Looper.myLooper()
            val listenerType = s16::class.java.simpleName
            e0.j.b(callback as Any, "Listener must not be null" as Any)
            e0.j.b(looper as Any?, "Looper must not be null" as Any)
            e0.j.b(listenerType as Any?, "Listener type must not be null" as Any)
            val holder = a71(looper, callback, listenerType)
            val registration: c71 = f26(holder, internalRequest, holder)
            val unregistration: g71 = g26(client, holder.c)
            e0.j.c(registration)
            e0.j.c(unregistration)
            e0.j.b(registration.a.c as Any?, "Listener has already been released." as Any)
            e0.j.b(unregistration.a as Any?, "Listener has already been released." as Any)
            // Registration and unregistration must share one listener holder, or the later removal
            // would not match this listener.
            e0.j.b(
                registration.a.c == unregistration.a,
                "Listener registration and unregistration methods must be constructed with the same ListenerHolder."
            )
            client.i.a(client, registration, unregistration)
        }

        // On cancellation the callback is removed so no update reaches a finished continuation.
        cont.invokeOnCancellation {
            CoroutineLauncher.launch { locationClient.a(callback) }
        }
    }

    // Private

    private fun createLocationRequest() = LocationRequest.create().apply {
        // A single update is enough, since the callback unregisters itself after the first result.
        numUpdates = 1
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    class Callback(val listener: (s16, Location?) -> Unit) : s16() {

        override fun onLocationResult(result: LocationResult?) {
            listener(this, result?.lastLocation)
        }

    }

}
