package mx.dramerio.sdk.compressed

import androidx.appcompat.app.AppCompatActivity

/**
 * A screen's interstitial: b() loads it from Ad Manager, c() shows what loaded, a() drops it with the screen.
 */
open class i37(
    protected val activity: AppCompatActivity,
    private val adManagerUnit: String,
    private val zenvovelUnit: String
) {
    protected var destroyed = false

    fun b() = gg1.c().load(activity, adManagerUnit) { if (!destroyed) onLoad(false) }

    fun c() {}

    fun a() {
        destroyed = true
    }

    protected open fun onLoad(ready: Boolean) {}
}
