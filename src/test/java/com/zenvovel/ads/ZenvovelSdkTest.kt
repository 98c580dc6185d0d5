package com.zenvovel.ads

import android.app.Activity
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
        // Gives the config request and dialog up to 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        // The dialog comes on the first activity resumed after the config arrived.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            // Each round gives the SDK a fresh resume, in case the config arrived after the last
            // one.
            activity.pause().resume()
        }
        // The app id passed to initialize must reach the config request.
        assertTrue(Backend.requests.last { it.path == "sdk/config" }.body.contains("\"appId\":\"test-app\""))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
