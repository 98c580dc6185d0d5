package mx.dramerio.sdk.compressed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.interstitial.InterstitialActivity
import com.zenvovel.ads.requestAd
import kotlinx.coroutines.launch

/**
 * A screen's interstitial: load() loads it from Ad Manager, else from the zenvovel SDK; show() shows what loaded;
 * destroy() drops it with the screen.
 */
open class InterstitialAdLoader(
    private val activity: AppCompatActivity,
    private val adManagerUnit: String,
    private val zenvovelUnit: String
) {
    private var ad: AdResponse? = null
    protected var destroyed = false

    fun load() = AdManagerInterstitialAd.load(
        activity, adManagerUnit, AdManagerAdRequest.Builder().build(),
        object : AdManagerInterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // The fallback runs in the activity's lifecycle scope, which cancels it when the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    val response = requestAd(activity, zenvovelUnit)
                    // The screen may have been dropped while the request ran. The result is then
                    // discarded and onLoad is not called.
                    if (destroyed) return@launch
                    ad = response
                    onLoad(response != null)
                }
            }
        })

    open fun show() {
        // Each loaded ad is shown at most once. The field is cleared before launch, so a second
        // show does nothing until another load succeeds.
        val response = ad ?: return
        ad = null
        InterstitialActivity.launch(activity, response, response.identifier)
    }

    fun destroy() {
        destroyed = true
        ad = null
    }

    /**
     * Called on the main thread with whether the fallback produced an ad.
     */
    protected open fun onLoad(ready: Boolean) {}
}
