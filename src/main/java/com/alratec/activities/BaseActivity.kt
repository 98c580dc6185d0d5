package com.alratec.activities

import android.os.Bundle
import com.alratec.R
import androidx.appcompat.app.AppCompatActivity as b0
import mx.dramerio.sdk.compressed.i37
import mx.dramerio.sdk.compressed.j37

open class BaseActivity : b0() {
    var interstitialAd: i37? = null
    var bannerAd: j37? = null

    /**
     * The banner is refreshed on every resume, not only on create.
     */
    override fun onResume() {
        super.onResume()
        bannerAd?.a()
    }

    override fun onDestroy() {
        super.onDestroy()
        interstitialAd?.a()
    }

    /**
     * The back action runs first, and the interstitial step comes after it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        interstitialAd?.c()
    }

    /**
     * The banner and interstitial are built in each subclass's onCreate, before the subclass sets
     * its content view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val banner = j37(this)
        banner.a()
        this.bannerAd = banner
        val adManagerId = resources.getString(R.string.adunit_interstitial_admanager)
        val zenvovelId = resources.getString(R.string.adunit_interstitial_zenvovel)
        val interstitial = i37(this, adManagerId, zenvovelId)
        interstitial.b()
        this.interstitialAd = interstitial
    }
}
