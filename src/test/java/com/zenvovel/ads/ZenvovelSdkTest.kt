package com.zenvovel.ads

import android.app.Activity
import android.view.View
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.network.ConsentHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZenvovelSdkTest {
    @Test
    fun z1_initializeFetchesConfigAndAsksConsent() {
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        ZenvovelSdk.initialize(app, "test-app")
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val deadline = System.currentTimeMillis() + 10_000
        // The dialog comes on the first activity resumed after the config arrived.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            activity.pause().resume()
        }
        assertTrue(Backend.requests.last { it.path == "sdk/config" }.body.contains("\"appId\":\"test-app\""))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonGrant).performClick()
        assertEquals("consent-v1", ConsentHelper.getConsentStorage(app).id())
        assertTrue(ConsentManager.canCollectData(app))
    }
}
