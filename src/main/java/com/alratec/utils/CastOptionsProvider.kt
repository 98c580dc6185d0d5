/*
 * Supplies the Cast framework with its configuration. getCastOptions reads the receiver
 * application id from a string resource and wraps media options whose expanded controller and
 * notification both open CastControllerActivity. initNotificationOptions builds that notification
 * with two actions, toggle playback and stop casting, both shown in the compact view, after
 * checking the compact indices against the action list. No extra session providers are offered.
 */
package com.alratec.utils

import android.content.Context
import com.alratec.R
import com.alratec.activities.CastControllerActivity
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import java.util.Locale

class CastOptionsProvider : OptionsProvider {


    /**
     * Returning null means the framework's own session providers are the only ones used.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? = null


    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = initNotificationOptions()
        // Default notification options of the media options, built and left unused.
        NotificationOptions.Builder().build()
        val mediaOptions = CastMediaOptions.Builder()
            .setExpandedControllerActivityClassName(CastControllerActivity::class.java.name)
            .setNotificationOptions(notificationOptions)
            .build()
        // The builder's defaults: no extra namespaces and a volume step of 0.05.
        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.cast_app_id))
            .setCastMediaOptions(mediaOptions)
            .build()
    }



    private fun initNotificationOptions(): NotificationOptions {
        val actions = ArrayList<String>()
        actions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK)
        actions.add(MediaIntentReceiver.ACTION_STOP_CASTING)
        // Indices 0 and 1 pick both actions for the compact notification view, toggle first and
        // stop casting second.
        val buttonActions = intArrayOf(0, 1)
        val builder = NotificationOptions.Builder()
        val size = actions.size
        // Each compat action index must point into the action list.
        if (buttonActions.size > size) {
            throw IllegalArgumentException(
                String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.", buttonActions.size, size)
            )
        }
        for (index in buttonActions) {
            if (index < 0 || index >= size) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.ROOT,
                        "Index %d in compatActionIndices out of range: [0, %d]",
                        index,
                        size - 1
                    )
                )
            }
        }
        // The action list and the compact indices are set together, so editing either list here
        // must keep the checks above satisfied.
        builder.setActions(actions, buttonActions)
        builder.setTargetActivityClassName(CastControllerActivity::class.java.name)
        return builder.build()
    }
}
