package com.alratec.activities

import android.content.Intent
import com.alratec.StartApplication
import com.alratec.waitFor
import com.zenvovel.ads.interstitial.InterstitialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class ScreenAdsTest {

    @Test
    fun a13_aScreenLoadsItsInterstitialOnCreateAndShowsItAfterBack() {
        val screen = Robolectric.buildActivity(FilteredItemsActivity::class.java, Intent().putExtra("title", "Favorites"))
            .setup().get()
        // The interstitial is requested while the screen is created, so the test waits for that
        // request to reach the stub backend before pressing back at all.
        waitFor { Backend.requests.any { it.path == "sdk/request/ad" && it.body.contains("\"interstitial\"") } }

        // Back may come before the ad has arrived; the user presses it again until it shows.
        waitFor { screen.onBackPressed(); shadowOf(screen).peekNextStartedActivity() != null }
        // Back both finishes the screen and starts the ad; the screen must not stay open behind
        // the interstitial.
        assertTrue(screen.isFinishing)
        assertEquals(InterstitialActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
