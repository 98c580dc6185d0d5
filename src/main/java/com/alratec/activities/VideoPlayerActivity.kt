/*
 * Plays a stream given by intent extras in a full-screen ExoPlayer view, wrapping the content in
 * an IMA ads source with optional DRM. onCreate reads the extras and wires the tap listener and
 * ads loader, the player is built in onStart on API 24+ or onResume below that, and it is released
 * in the matching onStop or onPause. One handler runs two DelayedTask runnables that hide the
 * action bar and then the system bars. The controlsVisible flag is shared by the tap listener,
 * hideControls and onCreate.
 */
package com.alratec.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.alratec.R

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.UUID

import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource

class VideoPlayerActivity: BaseActivity() {
  /**
   * Runs both DelayedTask instances on the thread that creates the activity; onDestroy clears all
   * of its pending callbacks.
   */
  private val handler = Handler()


  /**
   * Type 0 hides the system bars and type 1 hides the action bar; the same two instances are
   * reused, so removeCallbacks can cancel them by identity.
   */
  private val hideSystemUiTask = DelayedTask(0, this)
  private val hideControlsTask = DelayedTask(1, this)

  private lateinit var userAgent: String
  private lateinit var title: String
  private lateinit var uri: Uri
  private lateinit var adsLoader: ImaAdsLoader

  /**
   * Null until initializePlayer first runs, and rebuilt on every call to it.
   */
  private var player: ExoPlayer? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_video_player)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // Property initializers run during construction, before onCreate, so this true replaces the
    // false set where the field is declared.
    controlsVisible = true

    this@VideoPlayerActivity.intent.getStringExtra("headers")
    this@VideoPlayerActivity.intent.getStringExtra("thumb")

    this@VideoPlayerActivity.title = this@VideoPlayerActivity.intent.getStringExtra("title") ?: ""
    // With no extra, the literal string "userAgent" is sent as the HTTP user agent.
    this@VideoPlayerActivity.userAgent = this@VideoPlayerActivity.intent.getStringExtra("userAgent")
        ?: "userAgent"
    this@VideoPlayerActivity.uri =
        Uri.parse(this@VideoPlayerActivity.intent.getStringExtra("url"))

    setTitle(this@VideoPlayerActivity.title)
    // A tap either hides the controls or shows them again; when showing, it cancels any pending
    // system-bar hide so the bars are not hidden right after they reappear.
    findViewById<CoordinatorLayout>(R.id.playerViewContainer).setOnClickListener {
      if (controlsVisible) {
        hideControls()
      } else {
        findViewById<PlayerView>(R.id.exoPlayerView).systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        supportActionBar?.show()
        controlsVisible = true
        handler.removeCallbacks(hideSystemUiTask)
      }
    }

    // Created once per activity from the ad tag string resource, given the player on each
    // initializePlayer, and released only in onDestroy.
    this@VideoPlayerActivity.adsLoader =
        ImaAdsLoader(this@VideoPlayerActivity, Uri.parse(this@VideoPlayerActivity.getString(R.string.ad_tag_url)))
  }

  private var controlsVisible = false

  public override fun onStart() {
    super.onStart()

    // Paired with onStop so that on API 24+ the player lives from start to stop; onResume and
    // onPause give the same pairing on older versions.
    if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)) {
      initializePlayer()
    }
  }

  public override fun onResume() {
    super.onResume()

    if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N)) {
      initializePlayer()
    }
  }

  override fun onPause() {
    super.onPause()

    if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N)) {
      this.releasePlayer()
    }
  }

  public override fun onStop() {
    super.onStop()

    if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)) {
      this.releasePlayer()
    }
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)

    handler.removeCallbacks(hideControlsTask)
    // Removing first keeps at most one pending hide; after 100 ms the action bar hides, and about
    // 300 ms later the system bars hide.
    handler.postDelayed(hideControlsTask, 100)
  }

  private class DelayedTask(private val type: Int, private val activity: VideoPlayerActivity) : Runnable {
    override fun run() {
      when (type) {
        0 -> {
          // On API 30+ only fitsSystemWindows is cleared; the immersive visibility flags are
          // applied only below that.
          if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)) {
            activity.findViewById<PlayerView>(R.id.exoPlayerView).fitsSystemWindows =
                false
          } else {
            activity.findViewById<PlayerView>(R.id.exoPlayerView).systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
          }
        }
        1 -> activity.hideControls()
      }
    }
  }

  /**
   * Hides the action bar at once and the system bars 300 ms later through hideSystemUiTask.
   */
  private fun hideControls() {
    supportActionBar?.hide()

    controlsVisible = false

    handler.postDelayed(hideSystemUiTask, 300)
  }

  private fun initializePlayer() {
    val context: Context = this@VideoPlayerActivity.applicationContext
    val renderersFactory = DefaultRenderersFactory(context)
    val trackSelector = DefaultTrackSelector(context)
    val loadControl = DefaultLoadControl()
    val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)

    // Falls back to the main looper when the calling thread has none, which the main-thread checks
    // below then require.
    val looper = Looper.myLooper() ?: Looper.getMainLooper()
    val eventCollector = DefaultAnalyticsCollector(Clock.DEFAULT)
    player = ExoPlayer.Builder(
        context,
        renderersFactory,
        DefaultMediaSourceFactory(context),
        trackSelector,
        loadControl,
        bandwidthMeter,
        eventCollector,
    ).setLooper(looper).build()
    // Playback begins on its own once prepare() below has loaded enough media.
    this@VideoPlayerActivity.player!!.playWhenReady = true

    // The built-in controls are disabled, so the container's tap listener is the only way to show
    // or hide controls.
    this.findViewById<PlayerView>(R.id.exoPlayerView).useController = false
    this.findViewById<PlayerView>(R.id.exoPlayerView).player = player

    // hand the player to the ads loader; both must live on the main thread
    val adsPlayer: Player? = player
    // Assertions.checkState throws IllegalStateException when a condition is false, stopping setup
    // off the main thread.
    Assertions.checkState(Looper.getMainLooper() == Looper.myLooper())
    Assertions.checkState(adsPlayer == null || adsPlayer.applicationLooper == Looper.getMainLooper())
    adsLoader.setPlayer(adsPlayer)

    val currentPlayer = this@VideoPlayerActivity.player!!
    val mediaSource = this@VideoPlayerActivity.buildMediaSource(this@VideoPlayerActivity.uri, this@VideoPlayerActivity.userAgent)

    // prepare the player with the new source, detaching any previous one first
    currentPlayer.setMediaSource(mediaSource)
    currentPlayer.prepare()
  }

  private fun buildMediaSource(uri: Uri, userAgent: String): MediaSource {
    // Cross-protocol redirects are allowed, so a redirect between http and https is followed.
    val httpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent).setAllowCrossProtocolRedirects(true)

    val dataSourceFactory = DefaultDataSourceFactory(
        this@VideoPlayerActivity, null, httpDataSourceFactory
    )

    // A DRM session manager is built only when the "drm_scheme" extra is present; its value picks
    // the scheme UUID.
    val drmSessionManager: DrmSessionManager =
      if (this.intent.hasExtra("drm_scheme")) {
        val drm_scheme = this.intent.getStringExtra("drm_scheme") ?: ""
        val drm_license_url = this.intent.getStringExtra("drm_license_url") ?: ""

        // Matching ignores case, so "Widevine" gives C.WIDEVINE_UUID; any other value must parse
        // as a UUID string, otherwise uuid becomes null.
        val uuid = when (drm_scheme.lowercase()) {
          "widevine" -> C.WIDEVINE_UUID
          "playready" -> C.PLAYREADY_UUID
          "clearkey" -> C.CLEARKEY_UUID
          else -> try {
            UUID.fromString(drm_scheme)
          } catch (e: RuntimeException) {
            null
          }
        }

        val licenseDataSourceFactory =
          DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        // License requests go to the drm_license_url extra with the same user agent; an absent URL
        // becomes an empty string.
        val drmCallback = HttpMediaDrmCallback(
          drm_license_url, licenseDataSourceFactory
        )
        DefaultDrmSessionManager.Builder()
          .setUuidAndExoMediaDrmProvider(uuid!!, FrameworkMediaDrm.DEFAULT_PROVIDER)
          .build(drmCallback)
      } else {
        // With no drm_scheme extra, this DRM-less manager is used instead.
        DrmSessionManager.DRM_UNSUPPORTED
      }

    // content type 0 is DASH, everything else goes through HLS
    val mediaSource: BaseMediaSource = if (Util.inferContentType(uri) != C.CONTENT_TYPE_DASH) {
      val factory = HlsMediaSource.Factory(dataSourceFactory)
      // The lambda returns the same manager for every media item, so HLS and DASH get the same DRM
      // setup.
      factory.setDrmSessionManagerProvider { drmSessionManager }
      factory.createMediaSource(MediaItem.fromUri(uri))
    } else {
      val factory = DashMediaSource.Factory(dataSourceFactory)
      factory.setDrmSessionManagerProvider { drmSessionManager }
      factory.createMediaSource(MediaItem.fromUri(uri))
    }

    // Wraps the content source so IMA ads play around it: the ad tag comes from adsLoader, ad
    // media loads through the same data source factory, the content uri serves as the ads id, and
    // ad UI is drawn over the player view.
    return AdsMediaSource(
        mediaSource, DataSpec(adsLoader.adTagUri), uri, DefaultMediaSourceFactory(dataSourceFactory), adsLoader,
        findViewById<PlayerView>(R.id.exoPlayerView)
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    // A null token removes every pending callback and message, so neither delayed task runs after
    // destruction.
    handler.removeCallbacksAndMessages(null)
    // The player itself is released only in releasePlayer, through the onPause or onStop path.
    adsLoader.release()
  }

  private fun releasePlayer() {
    val currentPlayer = this.player!!
    currentPlayer.release()
  }
}
