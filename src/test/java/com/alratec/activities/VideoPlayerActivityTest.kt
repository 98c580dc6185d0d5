package com.alratec.activities

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import com.alratec.R
import com.alratec.StartApplication
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPlayerActivityTest {
    private val hls = "http://127.0.0.1:18080/live/news.m3u8"

    private fun start(url: String, vararg extras: Pair<String, String>): ActivityController<VideoPlayerActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java).putExtra("url", url)
        for ((key, value) in extras) intent.putExtra(key, value)
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
    }

    /**
     * Reads a private field by name, walking up superclasses to the one that declares it; an
     * unknown name fails once the walk runs past Object.
     */
    private fun Any.field(name: String): Any? {
        var type: Class<*> = javaClass
        while (type.declaredFields.none { it.name == name }) type = type.superclass
        return type.getDeclaredField(name).apply { isAccessible = true }.get(this)
    }

    /** The source the activity builds from its intent, checked to be wrapped for ads and unwrapped. */
    private fun contentSource(activity: VideoPlayerActivity): Any {
        // buildMediaSource is private; it is called by reflection with the activity's own uri and
        // a fixed user agent.
        val build = VideoPlayerActivity::class.java.getDeclaredMethod("buildMediaSource", Uri::class.java, String::class.java)
        val source = build.apply { isAccessible = true }.invoke(activity, activity.field("uri"), "agent")
        assertTrue(source is AdsMediaSource)
        // The ads wrapper keeps the playing content in contentMediaSource; that inner source
        // carries the format and DRM.
        return source!!.field("contentMediaSource")!!
    }

    @Test
    @Config(application = StartApplication::class)
    fun a9_tappedChannelWithoutDrmIsPreparedAsAnAdsWrappedHlsSourceAndReleasedOnStop() {
        val (main, home) = startHome()
        home.getRecyclerView().getChildAt(0).performClick()
        // The intent the channel tap started is replayed here, so the player gets exactly the
        // extras the list put in.
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val player = controller.get().field("player") as ExoPlayer
        assertTrue(player.playWhenReady)
        assertEquals(Player.STATE_BUFFERING, player.playbackState)
        // The ads loader must drive the same player that plays the content, or ad breaks would
        // land on a different player.
        assertSame(player, controller.get().field("adsLoader")!!.field("player"))
        val source = contentSource(controller.get())
        assertTrue(source is HlsMediaSource)
        // A channel with no DRM extras builds a source with DRM unsupported, not a session manager
        // with an empty license URL.
        assertSame(DrmSessionManager.DRM_UNSUPPORTED, source.field("drmSessionManager"))

        // Stopping the activity must leave the player idle; a player kept buffering would go on
        // holding the stream.
        controller.pause().stop()
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun a9_mpdUrlWithWidevineBuildsADashSourceWithThatLicenseUrl() {
        val license = "http://127.0.0.1:18080/license"
        // The .mpd ending selects DASH; the scheme name and license URL come in as intent extras.
        val activity = start("http://127.0.0.1:18080/live/news.mpd", "drm_scheme" to "Widevine", "drm_license_url" to license).get()
        val source = contentSource(activity)
        assertTrue(source is DashMediaSource)
        val drm = source.field("drmSessionManager")!!
        assertEquals(C.WIDEVINE_UUID, drm.field("uuid"))
        // The license URL sits in the DRM callback as its default, used when the stream names
        // none.
        assertEquals(license, drm.field("callback")!!.field("defaultLicenseUrl"))
    }

    @Test
    fun a9_tapHidesThenShowsTheControls() {
        val activity = start(hls).get()
        val container = activity.findViewById<View>(R.id.playerViewContainer)
        // The first tap hides the controls and action bar; the second brings them back with layout
        // flags kept full screen.
        container.performClick()
        assertFalse(activity.supportActionBar!!.isShowing)
        container.performClick()
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION,
            activity.findViewById<View>(R.id.exoPlayerView).systemUiVisibility)
    }
}
