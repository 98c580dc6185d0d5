// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): `gg1` is its obfuscated
// initialiser. No ad network is reachable here, so initialising does nothing and every Ad Manager load ends in no fill.
package mx.dramerio.sdk.compressed

import android.content.Context
import android.os.Handler

class gg1 private constructor() {
    /** MobileAds.initialize(context). */
    fun a(context: Context, appId: String?, listener: Any?) {}

    /** Loads an Ad Manager ad for the unit; the answer comes on the main thread, as the SDK's listeners do. */
    fun load(context: Context, adUnitId: String, onFailedToLoad: (Int) -> Unit) {
        Handler(context.mainLooper).post { onFailedToLoad(ERROR_CODE_NO_FILL) }
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
        private val instance = gg1()

        @JvmStatic
        fun c() = instance
    }
}
