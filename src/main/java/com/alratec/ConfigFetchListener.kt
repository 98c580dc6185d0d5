/*
 * Receives the completion of the Remote Config fetch-and-activate task and logs its Boolean result
 * when the task succeeds; failed tasks are ignored.
 */
package com.alratec

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

object ConfigFetchListener : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Log.d("MainApplication", "Config params updated: " + task.result)
        }
    }
}
