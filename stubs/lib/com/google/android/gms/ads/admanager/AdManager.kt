// Stand-in for Google Mobile Ads' Ad Manager classes (play-services-ads, not served): the request, the interstitial's
// load and the banner view. No ad network is reachable here, so every load ends in no fill.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.os.Handler
import android.widget.FrameLayout
import com.google.android.gms.ads.LoadAdError

class AdManagerAdRequest private constructor() {
    class Builder {
        fun build() = AdManagerAdRequest()
    }
}

abstract class AdManagerInterstitialAdLoadCallback {
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

class AdManagerInterstitialAd private constructor() {
    companion object {
        /** The answer comes on the main thread, as the SDK's callbacks do. */
        @JvmStatic
        fun load(
            context: Context, adUnitId: String, adManagerAdRequest: AdManagerAdRequest,
            loadCallback: AdManagerInterstitialAdLoadCallback
        ) {
            Handler(context.mainLooper).post {
                loadCallback.onAdFailedToLoad(LoadAdError(LoadAdError.ERROR_CODE_NO_FILL))
            }
        }
    }
}

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null

    fun loadAd(adManagerAdRequest: AdManagerAdRequest) {}
}
