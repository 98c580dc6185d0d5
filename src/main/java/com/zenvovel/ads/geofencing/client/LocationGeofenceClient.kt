/*
 * Provides geofencing through the platform LocationManager's proximity alerts. addGeofences
 * registers one alert per geolocation, and every alert fires the same PendingIntent.
 * removeGeofence cancels alerts by that intent. When no LocationManager can be obtained,
 * isAvailable returns false and the other calls do nothing.
 */
package com.zenvovel.ads.geofencing.client

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.LocationManager
import com.zenvovel.ads.location.models.Geolocation
import com.zenvovel.ads.settings.geofence.GeofenceExpiry

@SuppressLint("MissingPermission")
internal class LocationGeofenceClient(context: Context) : BaseGeofenceClient(context) {

    /*  Properties  */

    private val locationManager by lazy {
        // The as? cast yields null when the service is not a LocationManager, and each later call
        // is then skipped.
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

    /*  Public methods  */

    override suspend fun addGeofences(intent: PendingIntent, geolocations: List<Geolocation>) {
        geolocations.forEach {
            addGeofence(it, intent)
        }
    }

    override fun isAvailable(): Boolean {
        return super.isAvailable() && locationManager != null
    }

    override fun removeGeofence(intent: PendingIntent) {
        locationManager?.removeProximityAlert(intent)
    }

    /*  Private methods  */

    private fun addGeofence(geolocation: Geolocation, intent: PendingIntent) {
        // The GeofenceExpiry duration is passed unchanged, and LocationManager reads -1 as no
        // expiration.
        locationManager?.addProximityAlert(
            geolocation.latitude,
            geolocation.longitude,
            geolocation.radius,
            GeofenceExpiry.getDuration(),
            intent
        )
    }

}
