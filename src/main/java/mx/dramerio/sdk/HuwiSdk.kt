package mx.dramerio.sdk

import android.content.Context
import mx.dramerio.sdk.compressed.JsonStringifier

object HuwiSdk {
    internal lateinit var appId: String

    fun initialize(context: Context, appId: String) {
        JsonStringifier.init(context)
        this.appId = appId
    }
}
