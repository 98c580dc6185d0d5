/*
 * Handles geofence transition intents as queued background work. enqueue schedules the intent
 * under a fixed job ID, and onHandleWork turns it into a GeofencingEvent. Events with an error, or
 * with a transition other than enter or exit, end the work. Otherwise the AdResponse stored in the
 * intent is handed, with the original intent in a Bundle, to PushHandler inside a coroutine.
 */
package com.zenvovel.ads.geofencing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.push.PushHandler
import com.zenvovel.ads.util.CoroutineLauncher
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import androidx.core.app.JobIntentService

internal class GeofenceIntentService : JobIntentService() {

    /*  Public static methods  */

    companion object {
        // Enter and exit transitions
        private val transitionTypes = listOf(Geofence.GEOFENCE_TRANSITION_ENTER, Geofence.GEOFENCE_TRANSITION_EXIT)

        fun enqueue(context: Context, intent: Intent) {
            // JobIntentService expects the same job ID for every enqueue of one service class, so
            // the ID is a constant.
            JobIntentService.enqueueWork(
                context, GeofenceIntentService::class.java,
                80471232, intent
            )
        }
    }

    /*  Public methods  */

    public override fun onHandleWork(intent: Intent) {
        ZenvovelLog.i("Geofence job service called")

        val event = GeofencingEvent.fromIntent(intent)

        // An error code other than -1 means the event carries an error
        if (event.errorCode != -1) {
            ZenvovelLog.e("Geofence job error: ${event.errorCode}")
            return
        }

        // Dwell transitions and any other value end the work without logging.
        if (event.geofenceTransition !in transitionTypes)
            return

        // Without an AdResponse under the key adResponse there is nothing to push, so the work
        // ends here.
        val adResponse = AdResponse.fromIntent(intent, "adResponse") ?: return
        val extras = Bundle().apply {
            putParcelable("intent", intent)
        }

        CoroutineLauncher.launch {
            PushHandler(this@GeofenceIntentService, adResponse, extras).handle()
        }
    }

}
