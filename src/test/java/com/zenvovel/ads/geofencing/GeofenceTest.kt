package com.zenvovel.ads.geofencing

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.ZenvovelSdk
import com.zenvovel.ads.geofencing.models.GeofenceSettings
import com.zenvovel.ads.location.models.Geolocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLocationManager
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Backend

/** Robolectric keeps no proximity alerts: this records them as (latitude, longitude, intent). */
@Implements(LocationManager::class)
class ShadowProximityAlerts : ShadowLocationManager() {
    val alerts = mutableListOf<Triple<Double, Double, PendingIntent>>()

    @Implementation
    fun addProximityAlert(latitude: Double, longitude: Double, radius: Float, expiration: Long, intent: PendingIntent) {
        alerts += Triple(latitude, longitude, intent)
    }

    @Implementation
    fun removeProximityAlert(intent: PendingIntent) {
        alerts.removeAll { it.third == intent }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowProximityAlerts::class])
class GeofenceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alerts
        get() = Shadow.extract<ShadowProximityAlerts>(app.getSystemService(Context.LOCATION_SERVICE)).alerts
    private val notifications
        get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private val ad = AdResponse(7, image = Backend.URL + "images/geo.png", targetUrl = "https://example.com/geo",
        title = "Near you", message = "Come in")

    @Before
    fun setUp() {
        Backend.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** The place is registered and the platform fires its alert with [entering]. */
    private fun fire(entering: Boolean?): Intent {
        Geofences.register(app, GeofenceSettings(ad, -1, listOf(Geolocation("shop", 1.0, 2.0, 50f))))
        waitFor { alerts.size == 1 }
        val intent = Intent(shadowOf(alerts.single().third).savedIntent)
        entering?.let { intent.putExtra(LocationManager.KEY_PROXIMITY_ENTERING, it) }
        GeofenceReceiver().onReceive(app, intent)
        Robolectric.buildService(GeofenceIntentService::class.java).create().get().onHandleWork(intent)
        return intent
    }

    @Test
    fun z11_initializeRegistersTheConfigPlacesAsProximityAlertsAndRemovalClearsThem() {
        ZenvovelSdk.initialize(app, "zenvovel-test")
        waitFor { alerts.size == 2 }
        assertEquals(listOf(19.4326 to -99.1332, 19.4361 to -99.0719), alerts.map { it.first to it.second })
        assertEquals(1, alerts.map { it.third }.distinct().size)

        Geofences.remove(app)
        assertTrue(alerts.isEmpty())
    }

    @Test
    fun z12_enteringAPlacePushesTheAdAndTappingItDispatchesTheClick() {
        fire(entering = true)
        waitFor { notifications.isNotEmpty() }
        val notification = notifications.single()
        assertEquals("Near you", shadowOf(notification).contentTitle)
        assertEquals("Come in", shadowOf(notification).contentText)
        assertNotNull(shadowOf(notification).bigPicture)
        waitFor { Backend.requests.any { it.path == "sdk/event" && it.body.contains("\"identifier\":7") } }

        notification.contentIntent.send()
        ShadowLooper.idleMainLooper()
        assertEquals("https://example.com/geo", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun z12_leavingAPlacePushesTooButAnIntentWithoutTransitionDoesNot() {
        fire(entering = false)
        waitFor { notifications.size == 1 }
        app.getSystemService(NotificationManager::class.java).cancelAll()
        fire(entering = null)
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertTrue(notifications.isEmpty())
    }
}
