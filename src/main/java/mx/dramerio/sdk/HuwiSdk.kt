package mx.dramerio.sdk

import android.content.Context
import mx.dramerio.sdk.compressed.SdkContextHolder

object HuwiSdk {
    internal lateinit var appId: String

    /**
     * Until initialize runs, reading appId throws; calling it again replaces the id.
     */
    fun initialize(context: Context, appId: String) {
        SdkContextHolder.init(context)
        this.appId = appId
    }
}
