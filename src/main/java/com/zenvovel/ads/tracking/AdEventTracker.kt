package com.zenvovel.ads.tracking

import android.content.Context
import com.zenvovel.ads.R
import com.zenvovel.ads.network.http.HttpCall
import com.zenvovel.ads.util.CoroutineLauncher

internal object AdEventTracker {

    /**
     * Sends the event for the ad [identifier] in the background; a failed send is dropped.
     */
    fun track(context: Context, identifier: Long, event: String) {
        // zenvovel_api_url must end with a slash, since the path is appended directly.
        val url = context.getString(R.string.zenvovel_api_url) + "sdk/event"
        CoroutineLauncher.launch {
            HttpCall.post(url, mapOf("identifier" to identifier, "event" to event))
        }
    }
}
