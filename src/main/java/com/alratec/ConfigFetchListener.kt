package com.alratec

import android.util.Log
import mx.dramerio.sdk.compressed.cf6
import mx.dramerio.sdk.compressed.gf6

object ConfigFetchListener : cf6<Boolean> {
    /**
     * Failed fetches are ignored silently; only successful ones are logged.
     */
    override fun a(task: gf6<Boolean>) {
        if (task.d()) {
            Log.d("MainApplication", "Config params updated: " + task.b())
        }
    }
}
