package com.alratec.activities

import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.google.android.gms.cast.MediaInfo
import com.alratec.MainApplication
import com.alratec.R
import mx.dramerio.sdk.compressed.e0
import mx.dramerio.sdk.compressed.i37
import mx.dramerio.sdk.compressed.iw0
import mx.dramerio.sdk.compressed.ix0
import mx.dramerio.sdk.compressed.jw0
import mx.dramerio.sdk.compressed.ly0
import mx.dramerio.sdk.compressed.v81
import mx.dramerio.sdk.compressed.yy0
import org.json.JSONException
import org.json.JSONObject

class CastControllerActivity : ly0() {
    val tag = "CastControllerActivity"
    var interstitialAd: i37? = null

    override fun onDestroy() {
        super.onDestroy()
        interstitialAd?.a()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        interstitialAd?.c()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adManagerId = resources.getString(R.string.adunit_interstitial_admanager)
        val zenvovelId = resources.getString(R.string.adunit_interstitial_zenvovel)
        val interstitial = i37(this, adManagerId, zenvovelId)
        interstitial.b()
        this.interstitialAd = interstitial

        // A missing extra becomes an empty string rather than null, so Uri.parse and put below
        // never receive null.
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

        // Null when no cast state exists, which makes castSession null too.
        val zenvovel = MainApplication.zenvovel
        val castSession = zenvovel?.b()?.a()?.d()

        val metadata = jw0(1)
        jw0.a("com.google.android.gms.cast.metadata.TITLE", 1)
        metadata.b.putString("com.google.android.gms.cast.metadata.TITLE", title)
        metadata.a.add(v81(Uri.parse(thumb), 0, 0))

        val mediaInfo = MediaInfo(cast, -1, null, null, -1L, null, null, null, null, null, null, null, -1L,
            null, null)
        mediaInfo.b = 1
        // This value is overwritten on the next line; only the mp4 type remains.
        mediaInfo.c = "application/x-mpegURL"
        mediaInfo.c = "application/mp4"
        mediaInfo.p = license
        mediaInfo.d = metadata

        val remoteMediaRequest = iw0(mediaInfo, null, true, -1L, 1.0, null, null, null, null, null, null, 0L)

        // Load the stream on the connected cast device
        castSession!!
        e0.j.b("Must be called from the main thread.")
        // If the session is not connected, a result with status 17 is produced instead of loading
        // media.
        if (!castSession.v()) {
            ix0.a(17, null)
        } else {
            ix0.a(yy0(castSession, remoteMediaRequest))
        }
    }
}
