package com.zenvovel.ads.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.R
import com.zenvovel.ads.events.AdEventDispatcher
import com.zenvovel.ads.image.ImageLoader
import com.zenvovel.ads.receivers.ClickHandlerReceiver
import com.zenvovel.ads.util.createNotificationChannel

/**
 * Shows an ad as a notification whose tap goes to [ClickHandlerReceiver], and reports its
 * impression.
 */
internal class PushHandler(
    private val context: Context,
    private val adResponse: AdResponse,
    private val extras: Bundle
) {

    suspend fun handle() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel exists before notify, since Android 8 and later drop notifications posted to
        // a missing channel.
        manager.createNotificationChannel(CHANNEL_ID, context.getString(R.string.zenvovel_push_channel))
        // Without an image the notification still shows its texts.
        val image = adResponse.imageUrl()?.let { ImageLoader.load(context, it) }
        // One notification and one tap intent per ad: another ad doesn't replace this one.
        val id = adResponse.identifier.toInt()
        // Using the id as request code keeps each ad's PendingIntent separate; FLAG_UPDATE_CURRENT
        // refreshes its extras when the same ad repeats.
        val tap = PendingIntent.getBroadcast(
            context, id, ClickHandlerReceiver.createIntent(context, adResponse, extras),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // setLargeIcon and setStyle accept null, so a missing image just leaves them unset.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(adResponse.title)
            .setContentText(adResponse.message)
            .setLargeIcon(image)
            .setStyle(image?.let { NotificationCompat.BigPictureStyle().bigPicture(it) })
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
        // The impression is reported only after notify has been called.
        AdEventDispatcher.dispatchImpression(context, adResponse, extras)
    }

    private companion object {
        const val CHANNEL_ID = "zenvovel_push"
    }
}
