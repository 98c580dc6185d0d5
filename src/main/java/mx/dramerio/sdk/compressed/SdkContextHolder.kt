package mx.dramerio.sdk.compressed

import android.content.Context

/** Holds the application context the SDK was initialised with. */
object SdkContextHolder {
    private lateinit var appContext: Context

    internal fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun getContext(): Context = appContext
}
