/*
 * Shows a full-screen interstitial ad for an AdResponse carried in the launching intent, rendering
 * it in an AdRendererView placed inside the layout's ad frame. Closing is held back until a delay
 * passes, after which a runnable on the main handler shows the close button and unlocks back
 * navigation. That unlocked state survives recreation through the saved instance bundle. Clicks
 * and dismissals are reported to AdEventTracker under the identifier taken from the intent, and
 * the ad view follows the activity's pause, resume and destroy.
 */
package com.zenvovel.ads.interstitial

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdEvent
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.R
import com.zenvovel.ads.device.OrientationHelper
import com.zenvovel.ads.renderers.AdRendererView
import com.zenvovel.ads.renderers.base.AdRenderer
import com.zenvovel.ads.tracking.AdEventTracker
import com.zenvovel.ads.util.isVisible
import com.zenvovel.ads.util.startActivity
import java.util.concurrent.TimeUnit

internal class InterstitialActivity : Activity() {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Gates both the back press and the close button's visibility. It stays false until
     * closeRunnable runs or a saved state restores it as true.
     */
    private var canClose = false

    private lateinit var adResponse: AdResponse
    private var adView: AdRendererView? = null
    /**
     * Read from the intent in onCreate, and set to -1 when the extra is absent.
     */
    private var identifier = 0L

    companion object {
        /**
         * Used when the response has no closeDelay, giving 3 seconds, which is 3000 ms.
         */
        private val defaultCloseDelay = TimeUnit.SECONDS.toMillis(3)

        fun createIntent(context: Context, response: AdResponse, identifier: Long) =
            Intent(context, InterstitialActivity::class.java)
                .putExtra("adResponse", response)
                .putExtra("identifier", identifier)

        fun launch(context: Context, response: AdResponse, identifier: Long) =
            createIntent(context, response, identifier).startActivity(context)
    }

    private val adEventListener = object : AdRenderer.AdRendererListener {
        override fun onAdRendered(view: View) {}

        override fun onAdClicked(view: View) {
            // Clicks are tracked here, while dismissals are tracked in dismiss().
            identifier.let { AdEventTracker.track(view.context, it, "click") }
        }

        override fun onAdRenderFailed(error: AdError) {}

        override fun onAdEvent(event: AdEvent) {
            when (event) {
                // A dismissal requested by the renderer skips the canClose gate, unlike the back
                // press.
                AdEvent.DISMISS -> dismiss()
                else -> {}
            }
        }
    }

    private val closeRunnable = object : Runnable {
        override fun run() {
            canClose = true
            findCloseButton()?.isVisible = true
        }
    }

    override fun onBackPressed() {
        // Back is ignored until the close delay has elapsed, so the user cannot leave early.
        if (!canClose) return
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a response there is nothing to render, so the activity finishes and returns
        // before the lateinit field is ever set.
        val adResponse = intent.getParcelableExtra<AdResponse>("adResponse") ?: kotlin.run {
            finish()
            return
        }

        this.adResponse = adResponse
        this.identifier = intent.getLongExtra("identifier", -1L)

        // Restoring canClose lets setUpAdView show the close button at once and skip reposting the
        // delay after recreation.
        savedInstanceState?.let {
            canClose = it.getBoolean("canClose", false)
        }

        adResponse.screenOrientation
            ?.let { OrientationHelper.setOrientation(this, it) }

        setContentView(R.layout.zenvovel_activity_interstitial)
        setUpAdView()
    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
        // Removing the pending runnable keeps it from touching the views of a destroyed activity.
        mainHandler.removeCallbacks(closeRunnable)
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    override fun onResume() {
        super.onResume()
        // Reapplied on every resume to hide the system bars in sticky immersive mode.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        adView?.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("canClose", canClose)
    }

    /**
     *  Internals
     */

    private fun dismiss() {
        finish()
        AdEventTracker.track(this, identifier, "dismiss")
    }

    private fun getCloseDelay() = adResponse.closeDelay ?: defaultCloseDelay

    private fun findCloseButton() = findViewById<View>(R.id.buttonClose) as Button?

    private fun findAdFrame() = findViewById<View>(R.id.adFrame) as ViewGroup?

    private fun createAdView() = AdRendererView(this).apply {
        setListener(adEventListener)
        renderAd(adResponse)
    }

    private fun setUpAdView() {
        val adView = createAdView()

        findAdFrame()?.addView(adView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))

        this.adView = adView

        findCloseButton()?.apply {
            visibility = if (canClose) View.VISIBLE else View.GONE
            setOnClickListener { dismiss() }
        }

        if (!canClose)
            // For example, a closeDelay of 5000 shows the button after 5 seconds, and a null
            // closeDelay uses 3000 ms.
            mainHandler.postDelayed(closeRunnable, getCloseDelay())
    }

}
