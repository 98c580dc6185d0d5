package mx.dramerio.sdk.app

import android.app.Application

/**
 * Open so an app's own Application class can extend it.
 */
open class HuwiApplication : Application()
