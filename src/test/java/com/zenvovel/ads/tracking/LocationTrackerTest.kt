package com.zenvovel.ads.tracking

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import com.google.gson.JsonParser
import com.zenvovel.ads.ZenvovelSdk
import com.zenvovel.ads.database.tracking.TrackingDaoImpl
import com.zenvovel.ads.database.tracking.TrackingDatabase
import com.zenvovel.ads.tracking.model.TrackingConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Backend
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationTrackerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.start()
        ZenvovelSdk.initialize(app, "zenvovel-test")
    }

    private fun location(latitude: Double) = Location("gps").also { it.latitude = latitude }

    private fun sent() = Backend.requests.filter { it.path == "tracking" }

    private fun stored() = TrackingDatabase(app).use { TrackingDaoImpl(it).getAll() }

    @Test
    fun z14_storedEventsGoInOneBatchAndAreClearedAfterwards() {
        LocationTracker.store(app, location(19.1))
        LocationTracker.store(app, location(19.2))
        val before = sent().size

        assertTrue(runBlocking { LocationTracker.send(app) })
        val batch = JsonParser.parseString(sent().drop(before).single().body).asJsonObject
        assertEquals(listOf(19.1, 19.2), batch["events"].asJsonArray.map { it.asJsonObject["latitude"].asDouble })
        assertTrue(batch["identifier"].asString.isNotEmpty())
        assertTrue(stored().isEmpty())
        // Nothing stored: nothing is sent.
        assertFalse(runBlocking { LocationTracker.send(app) })
        assertEquals(before + 1, sent().size)
    }

    @Test
    fun z14_aFailedSendKeepsTheEvents() {
        LocationTracker.store(app, location(19.3))
        Backend.unavailable += "tracking"
        try {
            assertFalse(runBlocking { LocationTracker.send(app) })
        } finally {
            Backend.unavailable -= "tracking"
        }
        assertEquals(1, stored().size)
    }

    @Test
    fun z14_trackingFromTheConfigSendsTheDeviceLocationEachInterval() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, location(19.4))
        }
        val before = sent().size
        LocationTracker.start(app, TrackingConfig(60_000, enabled = true))
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS)
        assertEquals(before, sent().size)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val end = System.currentTimeMillis() + 10_000
        while (sent().size == before && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        LocationTracker.start(app, TrackingConfig(60_000, enabled = false))
        assertTrue(sent().last().body.contains("\"latitude\":19.4"))
    }
}
