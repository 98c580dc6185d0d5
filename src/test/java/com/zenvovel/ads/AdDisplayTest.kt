package com.zenvovel.ads

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.gson.JsonParser
import com.zenvovel.ads.events.AdEventDispatcher
import com.zenvovel.ads.interstitial.InterstitialActivity
import com.zenvovel.ads.receivers.ClickHandlerReceiver
import com.zenvovel.ads.renderers.AdRendererView
import com.zenvovel.ads.renderers.base.AdRenderer
import com.zenvovel.ads.tracking.AdEventTracker
import com.zenvovel.ads.util.CoroutineLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Backend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdDisplayTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The creative is served by the stub backend, so image loading needs it started.
     */
    private val creative = Backend.URL + "images/creative.png"
    private val storeLink = "https://play.google.com/store/apps/details?id=com.example.game"

    /** Renderer results in the order they came: the rendered view or the error. */
    private val results = mutableListOf<Any>()
    /**
     * Clicks and events are ignored; only rendered views and failures are collected, in order.
     */
    private val listener = object : AdRenderer.AdRendererListener {
        override fun onAdRendered(view: View) { results += view }
        override fun onAdClicked(view: View) {}
        override fun onAdRenderFailed(error: AdError) { results += error }
        override fun onAdEvent(event: AdEvent) {}
    }

    @Before
    fun setUp() {
        Backend.start()
        // Runs before every test; the SDK sends nothing until it is initialized with an app id.
        ZenvovelSdk.initialize(app, "zenvovel-test")
    }

    /**
     * Polls for up to 20 s, idling the main looper every 20 ms so posted callbacks run; fails the
     * test on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** The events the tracker sent for the ad [identifier]. */
    private fun tracked(identifier: Long, event: String) = Backend.requests
        .filter { it.path == "sdk/event" }
        .map { JsonParser.parseString(it.body).asJsonObject }
        .count { it["identifier"]?.asLong == identifier && it["event"].asString == event }

    @Test
    fun z3_requestSendsDeviceDataAndGivesTheAd() {
        var response: AdResponse? = null
        // requestAd suspends, so it runs in its own coroutine while the test polls for the result.
        CoroutineLauncher.launch { response = requestAd(app, "interstitial") }
        waitFor { response != null }

        assertEquals(1001L, response!!.identifier)
        assertTrue(response!!.hasFormat(AdFormat.IMAGE))
        // The last request to this path is the one this test just caused.
        val sent = JsonParser.parseString(Backend.requests.last { it.path == "sdk/request/ad" }.body).asJsonObject
        assertEquals("interstitial", sent["adUnit"].asString)
        val data = sent["data"].asJsonObject
        assertEquals(app.packageName, data["app"].asJsonObject["bundle"].asString)
        assertEquals("Android", data["device"].asJsonObject["osName"].asString)
    }

    @Test
    fun z4_imageAdRendersIntoAnImageViewElseNoFill() {
        val view = AdRendererView(app).apply {
            setListener(listener)
            renderAd(AdResponse(formats = listOf(AdFormat.IMAGE), image = creative))
        }
        waitFor { results.isNotEmpty() }
        // Exactly one result must come back, and it must be the image view put inside the
        // renderer.
        val image = results.single() as ImageView
        assertEquals(view, image.parent)
        assertTrue(image.drawable != null)

        // An image ad without an image, and an ad no renderer takes.
        results.clear()
        AdRendererView(app).apply { setListener(listener); renderAd(AdResponse(formats = listOf(AdFormat.IMAGE))) }
        AdRendererView(app).apply { setListener(listener); renderAd(AdResponse()) }
        // Both failures come back without waiting, in call order: a missing image and no format
        // each give NO_FILL.
        assertEquals(listOf(AdError.NO_FILL, AdError.NO_FILL), results)
    }

    @Test
    fun z5_interstitialClosesOnlyAfterTheDelayAndTracksDismiss() {
        // Identifier 7 is also what the dismiss event is matched on below.
        val ad = AdResponse(identifier = 7, formats = listOf(AdFormat.IMAGE), image = creative, closeDelay = 2000)
        val activity = Robolectric.buildActivity(
            InterstitialActivity::class.java, InterstitialActivity.createIntent(app, ad, 7)
        ).setup().get()
        val adView = activity.findViewById<ViewGroup>(R.id.adFrame).getChildAt(0) as AdRendererView
        waitFor { adView.getChildAt(0) is ImageView }
        val close = activity.findViewById<View>(R.id.buttonClose)
        assertEquals(View.GONE, close.visibility)
        // Back is ignored until the close delay has passed.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        // Moves the main looper clock forward by exactly the 2000 ms delay, which is enough to
        // show the close button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(View.VISIBLE, close.visibility)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // Dismiss must be tracked once, not once per back press.
        waitFor { tracked(7, "dismiss") == 1 }

        // Without an ad in its intent, the interstitial finishes at once instead of showing an
        // empty screen.
        assertTrue(Robolectric.buildActivity(InterstitialActivity::class.java).create().get().isFinishing)
    }

    @Test
    fun z6_clickBroadcastOpensTheStoreLinkInTheStoreApp() {
        // Registers a store app that handles market: links, so the click has one to open.
        val store = ComponentName("com.android.vending", "Store")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(store)
            addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("market")
            })
        }
        app.sendBroadcast(ClickHandlerReceiver.createIntent(app, AdResponse(targetUrl = storeLink), null))
        ShadowLooper.idleMainLooper()
        assertEquals("market://details?id=com.example.game", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun z6_withoutAStoreAppTheWebLinkOpensAndNoTargetOpensNothing() {
        // With no app taking market: links, the https link itself is opened.
        AdEventDispatcher.dispatchClick(app, AdResponse(targetUrl = storeLink))
        assertEquals(storeLink, shadowOf(app).nextStartedActivity.dataString)
        AdEventDispatcher.dispatchClick(app, AdResponse())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun z7_impressionIsReportedOnce() {
        AdEventDispatcher.dispatchImpression(app, AdResponse(identifier = 42, targetUrl = storeLink))
        waitFor { tracked(42, "impression") > 0 }
        // Gives any second impression time to reach the backend before counting.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(1, tracked(42, "impression"))
    }

    @Test
    fun z8_trackedEventReachesTheServer() {
        AdEventTracker.track(app, 9, "click")
        waitFor { tracked(9, "click") == 1 }
    }
}
