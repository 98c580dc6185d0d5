package com.alratec

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener as cf6
import com.google.android.gms.tasks.Task as gf6

object ConfigFetchListener : cf6<Boolean> {
    /**
     * Failed fetches are ignored silently; only successful ones are logged.
     */
    override fun onComplete(task: gf6<Boolean>) {
        if (task.isSuccessful) {
            Log.d("MainApplication", "Config params updated: " + task.result)
        }
    }
}
