package com.alratec.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.alratec.R

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.UUID

import mx.dramerio.sdk.compressed.c80
import mx.dramerio.sdk.compressed.d50
import mx.dramerio.sdk.compressed.d60
import mx.dramerio.sdk.compressed.d80
import mx.dramerio.sdk.compressed.e0
import mx.dramerio.sdk.compressed.g50
import mx.dramerio.sdk.compressed.gl0
import mx.dramerio.sdk.compressed.h60
import mx.dramerio.sdk.compressed.i50
import mx.dramerio.sdk.compressed.il0
import mx.dramerio.sdk.compressed.j80
import mx.dramerio.sdk.compressed.k80
import mx.dramerio.sdk.compressed.kl0
import mx.dramerio.sdk.compressed.ll0
import mx.dramerio.sdk.compressed.m80
import mx.dramerio.sdk.compressed.me0
import mx.dramerio.sdk.compressed.n50
import mx.dramerio.sdk.compressed.qm0
import mx.dramerio.sdk.compressed.sp
import mx.dramerio.sdk.compressed.tj0
import mx.dramerio.sdk.compressed.vl0
import mx.dramerio.sdk.compressed.w50
import mx.dramerio.sdk.compressed.we0

class VideoPlayerActivity: BaseActivity() {
  private val handler = Handler()


  /**
   * Both tasks share this handler. The type code selects the action: 0 hides the system bars, 1
   * hides the controls.
   */
  private val hideSystemUiTask = DelayedTask(0, this)
  private val hideControlsTask = DelayedTask(1, this)

  private lateinit var userAgent: String
  private lateinit var title: String
  private lateinit var uri: Uri
  private lateinit var adsLoader: m80

  private var player: d60? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_video_player)

    supportActionBar?.c(true)

    controlsVisible = true

    this@VideoPlayerActivity.intent.getStringExtra("headers")
    this@VideoPlayerActivity.intent.getStringExtra("thumb")

    this@VideoPlayerActivity.title = this@VideoPlayerActivity.intent.getStringExtra("title") ?: ""
    // The literal "userAgent" is sent when the caller supplies none.
    this@VideoPlayerActivity.userAgent = this@VideoPlayerActivity.intent.getStringExtra("userAgent")
        ?: "userAgent"
    this@VideoPlayerActivity.uri =
        Uri.parse(this@VideoPlayerActivity.intent.getStringExtra("url"))

    setTitle(this@VideoPlayerActivity.title)
    findViewById<CoordinatorLayout>(R.id.playerViewContainer).setOnClickListener {
      if (controlsVisible) {
        hideControls()
      } else {
        findViewById<PlayerView>(R.id.exoPlayerView).systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        controlsVisible = true
        // Cancels a pending system UI hide so it cannot undo the controls just shown.
        handler.removeCallbacks(hideSystemUiTask)
      }
    }

    this@VideoPlayerActivity.adsLoader =
        m80(this@VideoPlayerActivity, Uri.parse(this@VideoPlayerActivity.getString(R.string.ad_tag_url)))
  }

  /**
   * Set to true in onCreate and flipped by the container click and by hideControls; it decides
   * whether a tap hides or shows the controls.
   */
  private var controlsVisible = false

  public override fun onStart() {
    super.onStart()

    // From API N on, several windows can be visible at once, so the player lives from onStart to
    // onStop. Older versions use onResume and onPause instead. Each version takes exactly one
    // create/release pair.
    if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)) {
      initializePlayer()
    }
  }

  public override fun onResume() {
    super.onResume()

    // This is the pre-N counterpart of onStart; together they make sure initializePlayer runs once
    // per visible period.
    if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N)) {
      initializePlayer()
    }
  }

  override fun onPause() {
    super.onPause()

    // Release must mirror the hook that created the player, or a second initializePlayer would run
    // on top of a live one.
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
    // The first hide runs 100 ms after creation. Any earlier pending hide is removed first so only
    // one is queued.
    handler.postDelayed(hideControlsTask, 100)
  }

  private class DelayedTask(private val type: Int, private val activity: Any) : Runnable {
    override fun run() {
      when (type) {
        0 -> {
          // On R and later this only clears fitsSystemWindows. The legacy flag set below is
          // applied only before R.
          if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)) {
            (activity as VideoPlayerActivity).findViewById<PlayerView>(R.id.exoPlayerView).fitsSystemWindows =
                false
          } else {
            (activity as VideoPlayerActivity).findViewById<PlayerView>(R.id.exoPlayerView).systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
          }
        }
        1 -> (activity as VideoPlayerActivity).hideControls()
      }
    }
  }

  private fun hideControls() {
    supportActionBar?.e()

    controlsVisible = false

    // The system bars go 300 ms after the action bar, so the two disappear in turn. A tap that
    // shows controls again within that window cancels this task.
    handler.postDelayed(hideSystemUiTask, 300)
  }

  private fun initializePlayer() {
    val context: Context = this@VideoPlayerActivity.applicationContext
    val renderersFactory = i50(context)
    val trackSelector = tj0(context)
    val loadControl = g50()
    val bandwidthMeter = gl0.a(context)

    val looper = Looper.myLooper() ?: Looper.getMainLooper()
    val eventCollector = h60(vl0.a)
    e0.j.c(true)
    player = d60(
        context,
        renderersFactory,
        trackSelector,
        loadControl,
        bandwidthMeter,
        eventCollector,
        vl0.a,
        looper
    )
    this@VideoPlayerActivity.player!!.a(true)

    this.findViewById<PlayerView>(R.id.exoPlayerView).useController = false
    this.findViewById<PlayerView>(R.id.exoPlayerView).player = player

    // hand the player to the ads loader; both must live on the main thread
    val adsPlayer: w50? = player
    // These checks require the caller and the player's looper to be the main looper before the ads
    // loader takes the player.
    e0.j.c(Looper.getMainLooper() == Looper.myLooper())
    e0.j.c(adsPlayer == null || adsPlayer.s() == Looper.getMainLooper())
    adsLoader.o = adsPlayer
    adsLoader.n = true

    val currentPlayer = this@VideoPlayerActivity.player!!
    val mediaSource = this@VideoPlayerActivity.buildMediaSource(this@VideoPlayerActivity.uri, this@VideoPlayerActivity.userAgent)

    // prepare the player with the new source, detaching any previous one first
    currentPlayer.A()
    // A source that is already attached is detached from this player first. Each period the
    // collector still tracks is then reported through collector.a.
    val previousSource = currentPlayer.D
    if (previousSource != null) {
      previousSource.a(currentPlayer.m)
      val collector = currentPlayer.m
      // The loop walks a copy, so calls that change collector.d.a cannot disturb it.
      for (periodInfo in ArrayList<h60.a>(collector.d.a)) {
        collector.a(periodInfo.c, periodInfo.a)
      }
    }
    // The new source is stored before it is attached, so a later release finds and detaches it.
    currentPlayer.D = mediaSource
    mediaSource.a(currentPlayer.d, currentPlayer.m)
    val playWhenReady = currentPlayer.i()
    currentPlayer.o.a()
    // 1 is passed when playback should start and -1 when it should not.
    currentPlayer.a(playWhenReady, if (playWhenReady) 1 else -1)
    val playerImpl = currentPlayer.c
    val playbackInfo = playerImpl.a(true, true, true, 2)
    playerImpl.p = true
    playerImpl.o++
    playerImpl.f.g.a.obtainMessage(0, 1, 1, mediaSource).sendToTarget()
    playerImpl.a(playbackInfo, false, 4, 1, false)
  }

  private fun buildMediaSource(uri: Uri, userAgent: String): we0 {
    val httpDataSourceFactory = kl0(userAgent, null, 8000, 8000, true)

    val dataSourceFactory = il0(
        this@VideoPlayerActivity, null, httpDataSourceFactory
    )

    val drmSessionManager: d80 =
      if (this.intent.hasExtra("drm_scheme")) {
        val drm_scheme = this.intent.getStringExtra("drm_scheme") ?: ""
        val drm_license_url = this.intent.getStringExtra("drm_license_url") ?: ""

        // The scheme may be one of three names or a literal UUID. Any other string leaves uuid
        // null, and the uuid!! below then throws.
        val uuid = when (qm0.g(drm_scheme)) {
          "widevine" -> d50.d
          "playready" -> d50.e
          "clearkey" -> d50.c
          else -> try {
            UUID.fromString(drm_scheme)
          } catch (e: RuntimeException) {
            null
          }
        }

        val licenseDataSourceFactory =
          kl0(userAgent, null, 8000, 8000, false)
        val drmCallback = k80(
          drm_license_url, licenseDataSourceFactory
        )
        DefaultDrmSessionManager(
          uuid!!,
          j80.d,
          drmCallback,
          HashMap(),
          false,
          intArrayOf(),
          false,
          ll0(),
          null
        )
      } else {
        // With no drm_scheme extra, this c80.a() manager is used instead.
        c80.a()
      }

    // content type 0 is DASH, everything else goes through HLS
    val mediaSource: me0 = if (qm0.a(uri) != 0) {
      val factory = HlsMediaSource.Factory(dataSourceFactory)
      // The factory must not yet have built a source (factory.i/h), because the DRM manager can
      // only be set before that.
      e0.j.c(!factory.i)
      factory.f = drmSessionManager
      factory.a(uri)
    } else {
      val factory = DashMediaSource.Factory(dataSourceFactory)
      e0.j.c(!factory.h)
      factory.c = drmSessionManager
      factory.a(uri)
    }

    // The content source is wrapped so the ads loader can insert ads over the player view.
    return AdsMediaSource(
        mediaSource, dataSourceFactory, adsLoader, findViewById<PlayerView>(R.id.exoPlayerView)
    )
  }

  private fun releasePlayer() {
    val currentPlayer = this.player!!
    currentPlayer.A()
    val noisyReceiver = currentPlayer.n
    // The flag makes sure the receiver is unregistered once only. Clearing it lets a repeated
    // release skip the unregister call.
    if (noisyReceiver.c) {
      noisyReceiver.a.unregisterReceiver(noisyReceiver.b)
      noisyReceiver.c = false
    }
    currentPlayer.p.a = false
    currentPlayer.q.a = false
    val audioFocus = currentPlayer.o
    audioFocus.c = null
    audioFocus.a()
    val playerImpl = currentPlayer.c
    Log.i("ExoPlayerImpl",
        sp.a("Release ").append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [")
            .append("ExoPlayerLib/2.11.4").append("] [").append(qm0.e).append("] [").append(n50.a()).append("]")
            .toString())
    playerImpl.f.i()
    playerImpl.e.removeCallbacksAndMessages(null)
    playerImpl.t = playerImpl.a(false, false, false, 1)
    currentPlayer.b()
    val surface = currentPlayer.t
    if (surface != null) {
      // The surface is released only when u is set; the field is cleared in every case.
      if (currentPlayer.u) {
        surface.release()
      }
      currentPlayer.t = null
    }
    val mediaSource = currentPlayer.D
    // The source is detached and cleared so the next initializePlayer starts with no previous
    // source.
    if (mediaSource != null) {
      mediaSource.a(currentPlayer.m)
      currentPlayer.D = null
    }
    if (currentPlayer.J) {
      throw NullPointerException()
    }
    currentPlayer.l.a(currentPlayer.m)
    currentPlayer.E = Collections.emptyList()
  }
}
