package com.alratec.activities

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alratec.MainApplication
import com.alratec.StartApplication
import com.alratec.waitFor
import com.zenvovel.ads.interstitial.InterstitialActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class SplashActivityTest {

    /**
     * The stub backend outlives each test, so an ad endpoint marked unavailable here would leave
     * every later test without an ad.
     */
    @After
    fun fillAgain() {
        Backend.unavailable.remove("sdk/request/ad")
    }

    /**
     * Each call takes the started intent off the shadow's list, so a second call returns the one
     * before it, or null when none is left.
     */
    private fun started(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun a2_withoutAnAdOrDialogTheSplashOpensMainAndFinishes() {
        // No ad to fetch and no dialog config, so the splash has nothing to wait for.
        Backend.unavailable.add("sdk/request/ad")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, started(splash).component!!.className)
    }

    @Test
    fun a2_anAdFromTheSdkIsShownFirstAndMainOpensWhenItCloses() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val ad = started(splash)
        assertEquals(InterstitialActivity::class.java.name, ad.component!!.className)
        // While the ad is up, the splash must stay alive to open main once it closes.
        assertFalse(splash.isFinishing)

        // Pause and resume stand in for the ad closing and the splash coming back to the front;
        // only then is main started.
        controller.pause().resume()
        assertEquals(MainActivity::class.java.name, started(splash).component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun a2_nothingComesBackAfterTheSplashIsDestroyed() {
        // Requests from earlier tests stay in the list; only those after this count are searched.
        val sent = Backend.requests.size
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        ShadowLooper.idleMainLooper()
        // The ad request is under way; the main looper stays still until the splash is destroyed.
        repeat(400) { if (Backend.requests.drop(sent).none { it.path == "sdk/request/ad" }) Thread.sleep(10) }
        controller.destroy()
        // About 80 × 25 ms = 2 s of idling gives a late ad response every chance to arrive after
        // destroy; none may start an activity.
        repeat(80) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        assertNull(started(controller.get()))
    }

    private fun announcement(): Pair<SplashActivity, AlertDialog> {
        // Without an ad, the announcement dialog is the first thing the splash shows.
        Backend.unavailable.add("sdk/request/ad")
        // Set before the splash is built, since the splash reads this config when it starts.
        MainApplication.dialogConfig = JSONObject(
            """{"show":true,"cancelable":true,"title":"News","message":"New channels","positive":"Open","negative":"Later",
               "positiveAction":"openLink","negativeAction":"dismiss","link":"http://127.0.0.1:18080/news"}"""
        )
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { ShadowDialog.getLatestDialog() != null }
        return splash to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun a3_dialogShowsTheConfigAndOpenLinkStartsTheLinkThenMain() {
        val (splash, dialog) = announcement()
        assertEquals("News", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals("New channels", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Robolectric hands back the started activities latest first.
        assertEquals(MainActivity::class.java.name, started(splash).component!!.className)
        // The second take is the earlier ACTION_VIEW intent, so the link opens before main.
        val view = started(splash)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://127.0.0.1:18080/news", view.dataString)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun a3_anyOtherActionOnlyDismissesAndGoesOn() {
        val (splash, dialog) = announcement()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertEquals(MainActivity::class.java.name, started(splash).component!!.className)
    }
}
