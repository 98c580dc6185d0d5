/*
 * Gives each subclass activity a banner and an interstitial ad loader. Both are created and loaded
 * in onCreate. The banner loads again on every resume, and the interstitial is shown after the
 * default back handling and destroyed with the activity.
 */
package com.alratec.activities

import android.os.Bundle
import com.alratec.R
import androidx.appcompat.app.AppCompatActivity
import mx.dramerio.sdk.compressed.BannerAdLoader
import mx.dramerio.sdk.compressed.InterstitialAdLoader

open class BaseActivity : AppCompatActivity() {
    var interstitialAd: InterstitialAdLoader? = null
    var bannerAd: BannerAdLoader? = null

    override fun onResume() {
        super.onResume()
        bannerAd?.load()
    }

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
        val banner = BannerAdLoader(this)
        // onResume follows onCreate, so on first start the banner's load() runs here and again in
        // onResume.
        banner.load()
        this.bannerAd = banner
        val adManagerId = resources.getString(R.string.adunit_interstitial_admanager)
        val zenvovelId = resources.getString(R.string.adunit_interstitial_zenvovel)
        val interstitial = InterstitialAdLoader(this, adManagerId, zenvovelId)
        interstitial.load()
        this.interstitialAd = interstitial
    }
}
