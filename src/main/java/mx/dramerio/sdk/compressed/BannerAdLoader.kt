package mx.dramerio.sdk.compressed

import android.app.Activity
import com.alratec.R
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * The screens' Ad Manager banner; load() asks for a fresh one. A load that finds no ad leaves the screen without one.
 */
class BannerAdLoader(activity: Activity) {
    /**
     * One view per loader; each load puts its ad into the same view.
     */
    private val adView = AdManagerAdView(activity).apply { adUnitId = activity.getString(R.string.adunit_banner_admanager) }

    fun load() = adView.loadAd(AdManagerAdRequest.Builder().build())
}
