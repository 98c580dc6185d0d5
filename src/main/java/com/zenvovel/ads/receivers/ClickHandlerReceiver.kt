/*
 * Turns a broadcast built by createIntent back into an ad click: it reads the parcelled ad
 * response and the optional extras bundle and forwards both to AdEventDispatcher. createIntent and
 * onReceive share the private extra keys, so the intent must come from createIntent for the lookup
 * to succeed.
 */
package com.zenvovel.ads.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.events.AdEventDispatcher

internal class ClickHandlerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Without an ad response, no click is dispatched.
        val adResponse = intent.getParcelableExtra<AdResponse>(EXTRA_AD_RESPONSE)
            ?: return
        val adExtras = intent.getBundleExtra(EXTRA_AD_EXTRAS)
        AdEventDispatcher.dispatchClick(context, adResponse, adExtras)
    }

    companion object {

        private const val EXTRA_AD_RESPONSE = "adResponse"
        private const val EXTRA_AD_EXTRAS = "adExtras"

        /**
         * Creates an intent for the click handler receiver.
         */
        fun createIntent(
            context: Context,
            adResponse: AdResponse,
            adExtras: Bundle?
        ): Intent = Intent(context, ClickHandlerReceiver::class.java)
            .putExtra(EXTRA_AD_RESPONSE, adResponse)
            .putExtra(EXTRA_AD_EXTRAS, adExtras)

    }

}
