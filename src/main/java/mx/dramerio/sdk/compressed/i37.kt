package mx.dramerio.sdk.compressed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.interstitial.InterstitialActivity
import com.zenvovel.ads.requestAd
import kotlinx.coroutines.launch

/**
 * A screen's interstitial: b() loads it from Ad Manager, else from the zenvovel SDK; c() shows what loaded; a()
 * drops it with the screen.
 */
open class i37(
    private val activity: AppCompatActivity,
    private val adManagerUnit: String,
    private val zenvovelUnit: String
) {
    private var ad: AdResponse? = null
    protected var destroyed = false

    fun b() = gg1.c().load(activity, adManagerUnit) {
        activity.lifecycleScope.launch {
            val response = requestAd(activity, zenvovelUnit)
            if (destroyed) return@launch
            ad = response
            onLoad(response != null)
        }
    }

    fun c() {
        val response = ad ?: return
        ad = null
        InterstitialActivity.launch(activity, response, response.identifier)
    }

    fun a() {
        destroyed = true
        ad = null
    }

    protected open fun onLoad(ready: Boolean) {}
}
