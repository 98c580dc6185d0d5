package com.zenvovel.ads.tracking

import android.app.Application
import android.location.Location
import com.google.gson.JsonParser
import com.zenvovel.ads.ZenvovelSdk
import com.zenvovel.ads.database.tracking.TrackingDaoImpl
import com.zenvovel.ads.database.tracking.TrackingDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationTrackerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.start()
        ZenvovelSdk.initialize(app, "zenvovel-test")
    }

    private fun location(latitude: Double) = Location("gps").apply {
        this.latitude = latitude
        longitude = -99.0
        accuracy = 10f
        time = 1_000L
    }

    private fun stored() = TrackingDatabase(app).use { TrackingDaoImpl(it).getAll() }

    @Test
    fun z14_storedEventsGoInOneBatchAndAreClearedAfterwards() {
        LocationTracker.store(app, location(19.1))
        LocationTracker.store(app, location(19.2))
        val before = Backend.requests.count { it.path == "tracking" }

        assertTrue(runBlocking { LocationTracker.send(app) })
        val sent = Backend.requests.filter { it.path == "tracking" }.drop(before).single()
        val batch = JsonParser.parseString(sent.body).asJsonObject
        assertEquals(listOf(19.1, 19.2), batch["events"].asJsonArray.map { it.asJsonObject["latitude"].asDouble })
        assertTrue(batch["identifier"].asString.isNotEmpty())
        assertTrue(stored().isEmpty())
        // Nothing stored: nothing is sent.
        assertFalse(runBlocking { LocationTracker.send(app) })
        assertEquals(before + 1, Backend.requests.count { it.path == "tracking" })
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
}
