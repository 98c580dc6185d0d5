package mx.dramerio.sdk.compressed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * The splash's interstitial. onReady is called when an ad can be shown; onLoaded once, when no ad came or when the
 * shown ad is closed (the splash is resumed again). Neither is called after destroy().
 */
class SplashAdLoader(activity: AppCompatActivity, unitAdmanager: String, unitZenvovel: String) :
    InterstitialAdLoader(activity, unitAdmanager, unitZenvovel) {
    var onLoaded: (() -> Unit)? = null
    var onReady: (() -> Unit)? = null
    private var shown = false

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && shown) done()
        })
    }

    override fun show() {
        shown = true
        super.show()
    }

    override fun onLoad(ready: Boolean) {
        if (ready) onReady?.invoke() else done()
    }

    private fun done() {
        shown = false
        if (!destroyed) onLoaded?.invoke()
    }
}
