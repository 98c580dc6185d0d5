package com.zenvovel.ads.location

import android.Manifest
import android.location.Location
import android.location.LocationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationManager2Test {
    private val context = RuntimeEnvironment.getApplication()
    private val locations = shadowOf(context.getSystemService(LocationManager::class.java)).also {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        it.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    private fun fix(latitude: Double) = Location(LocationManager.GPS_PROVIDER).also {
        it.latitude = latitude
        it.time = System.currentTimeMillis()
    }

    private fun requestLocation() =
        CoroutineScope(Dispatchers.Unconfined).async { LocationManager2.requestLocation(context) }
            .also { ShadowLooper.idleMainLooper() }

    @Test
    fun z10_platformProviderGivesLastAndSingleUpdate() {
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(19.43))
        assertEquals(19.43, LocationManager2.getLastLocationSync(context)!!.latitude, 0.0)

        val request = requestLocation()
        locations.simulateLocation(fix(20.5))
        ShadowLooper.idleMainLooper()

        assertEquals(20.5, request.getCompleted()!!.latitude, 0.0)
    }

    @Test
    fun providerSwitchedOffEndsTheRequestWithNoLocation() {
        val request = requestLocation()
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        ShadowLooper.idleMainLooper()

        assertNull(request.getCompleted())
    }
}
