/*
 * Registers geofences through the Google Play services GeofencingClient. addGeofences converts
 * each Geolocation with createGeofence through mapTry. It then builds a single request with an
 * initial enter trigger and submits it with the PendingIntent. removeGeofence removes the
 * geofences tied to that intent. isAvailable adds a Play services check to the base check. The
 * client is created lazily and becomes null if creation throws; in that case adding and removing
 * do nothing.
 */
package com.zenvovel.ads.geofencing.client

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.os.SystemClock
import com.zenvovel.ads.gms.PlayServicesChecker
import com.zenvovel.ads.location.models.Geolocation
import com.zenvovel.ads.settings.geofence.GeofenceExpiry
import com.zenvovel.ads.util.mapTry
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

internal class PlayServicesGeofenceClient(context: Context) :
    BaseGeofenceClient(context) {

    /*  Properties  */

    private val client: GeofencingClient? by lazy {
        try {
            // The instance itself is passed as the Context, so BaseGeofenceClient must be a
            // Context, as it is again for PlayServicesChecker.
            LocationServices.getGeofencingClient(this@PlayServicesGeofenceClient)
        } catch (e: Throwable) {
            null
        }
    }

    /*  Public methods  */

    @SuppressLint("MissingPermission")
    override suspend fun addGeofences(intent: PendingIntent, geolocations: List<Geolocation>) {
        val geofences = geolocations.mapTry(::createGeofence)

        // Returning early keeps an empty list away from buildGeofencingRequest, whose
        // checkArgument throws IllegalArgumentException when no geofence remains.
        if (geofences.isEmpty()) return

        val request = buildGeofencingRequest(geofences)
        client?.let {
            // Submits the request and forwards its result to a task
            // The result is only forwarded into a task that is never awaited, so failures are not
            // reported here.
            it.addGeofences(request, intent)
        }
    }

    /**
     * Both the base check and the Play services check must pass before this client is used.
     */
    override fun isAvailable(): Boolean {
        return super.isAvailable() &&
                PlayServicesChecker.isAvailable(this)
    }

    override fun removeGeofence(intent: PendingIntent) {
        // All geofences registered with this PendingIntent are removed together, not one by one.
        client?.let {
            it.removeGeofences(intent)
        }
    }

    /*  Private methods  */

    private fun buildGeofencingRequest(candidates: List<Geofence?>): GeofencingRequest {
        val geofences = ArrayList<Geofence>()
        // Null entries are skipped; every other entry must come from Geofence.Builder.
        for (geofence in candidates) {
            if (geofence != null) {
                Preconditions.checkNotNull(geofence, "geofence can't be null.")
                geofences.add(geofence)
            }
        }
        // This check also throws when every candidate in the list was null.
        Preconditions.checkArgument(geofences.isNotEmpty(), "No geofence has been added to this request.")
        // Initial trigger on enter
        return GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(geofences).build()
    }

    /**
     * Builds an enter and exit circular geofence keyed by the geolocation id. For example, a
     * duration of 3600000 gives an expiration duration of 3600000 ms, and a duration of -1 makes
     * the geofence never expire.
     */
    private fun createGeofence(geolocation: Geolocation): Geofence {
        val latitude = geolocation.latitude
        val longitude = geolocation.longitude
        val radius = geolocation.radius
        val requestId = geolocation.id
        val duration = GeofenceExpiry.getDuration()
        // A negative duration means the geofence never expires
        val expiration = if (duration < 0L) Geofence.NEVER_EXPIRE else SystemClock.elapsedRealtime() + duration
        // Enter and exit transitions
        val transitionTypes = Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT

        // The request id identifies the geofence in the client, so a geolocation without an id
        // cannot be registered and makes this call throw.
        if (requestId == null) {
            throw IllegalArgumentException("Request ID not set.")
        }
        if (transitionTypes and Geofence.GEOFENCE_TRANSITION_DWELL != 0) {
            throw IllegalArgumentException("Non-negative loitering delay needs to be set when transition types include GEOFENCE_TRANSITION_DWELLING.")
        }
        if (expiration == Long.MIN_VALUE) {
            throw IllegalArgumentException("Expiration not set.")
        }

        // Circular region with no notification responsiveness and no loitering delay
        return Geofence.Builder().setRequestId(requestId).setTransitionTypes(transitionTypes)
            .setCircularRegion(latitude, longitude, radius).setExpirationDuration(duration).build()
    }

}
