/*
 * Loads a stream onto the connected Cast device using intent extras, behind the Cast SDK's
 * expanded controller screen. It also creates and loads an interstitial, which is shown after back
 * handling and destroyed with the activity, as in BaseActivity. The media request carries the
 * title, thumbnail, stream URL and a DRM license URL passed as custom data. Autoplay is enabled.
 */
package com.alratec.activities

import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.google.android.gms.cast.MediaInfo
import com.alratec.MainApplication
import com.alratec.R
import mx.dramerio.sdk.compressed.InterstitialAdLoader
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.google.android.gms.common.images.WebImage
import org.json.JSONException
import org.json.JSONObject

class CastControllerActivity : ExpandedControllerActivity() {
    val tag = "CastControllerActivity"
    var interstitialAd: InterstitialAdLoader? = null

    override fun onDestroy() {
        super.onDestroy()
        interstitialAd?.destroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        interstitialAd?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adManagerId = resources.getString(R.string.adunit_interstitial_admanager)
        val zenvovelId = resources.getString(R.string.adunit_interstitial_zenvovel)
        val interstitial = InterstitialAdLoader(this, adManagerId, zenvovelId)
        interstitial.load()
        this.interstitialAd = interstitial

        // Missing extras become empty strings; with no drm_license_url, the custom data is
        // {"licenseUrl": ""}.
        val title = intent.getStringExtra("title") ?: ""
        val thumb = intent.getStringExtra("thumb") ?: ""
        val cast = intent.getStringExtra("cast") ?: ""
        val drmLicenseUrl = intent.getStringExtra("drm_license_url") ?: ""

        val license = JSONObject()
        try {
            license.put("licenseUrl", drmLicenseUrl)
        } catch (e: JSONException) {
            Log.d(tag, "Failed to add license to Json object.")
        }

        // Null when MainApplication never got a CastContext, when no Cast session is connected, or
        // when that session has no remote media client; each case ends at the early return below.
        val castSession = MainApplication.castContext?.sessionManager?.currentCastSession?.remoteMediaClient

        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.putString(MediaMetadata.KEY_TITLE, title)
        metadata.addImage(WebImage(Uri.parse(thumb), 0, 0))

        val mediaInfo = MediaInfo.Builder(cast)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/x-mpegURL")
            .setContentType("application/mp4")
            .setCustomData(license)
            .setMetadata(metadata)
            .build()

        val remoteMediaRequest = MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true).build()

        // Load the stream on the connected cast device
        if (castSession == null) {
            Log.d(tag, "No cast session to load the stream on.")
            return
        }
        castSession.load(remoteMediaRequest)
    }
}
