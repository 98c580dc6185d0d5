/*
 * Receives Firebase Cloud Messaging callbacks. When a message carries a notification payload,
 * onMessageReceived posts a system notification with its title and body that reopens MainActivity,
 * and adds a big picture downloaded from the payload's image URL when one is set. Data-only
 * messages are only logged. onNewToken logs each refreshed registration token and passes it to
 * sendRegistrationTokenToServer, which logs it as well.
 */
package com.alratec.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import com.alratec.R
import com.alratec.activities.MainActivity
import com.google.firebase.messaging.RemoteMessage
import androidx.core.app.NotificationCompat
import java.net.URL

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(logTag, "From: " + remoteMessage.from)
        // Check if message contains a notification payload, building it from the data when missing.
        remoteMessage.notification?.run {
            val intent = Intent(this@FirebaseMessagingService, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // With request code 0 and FLAG_ONE_SHOT, the pending intent can be sent only once.
            val pendingIntent =
                PendingIntent.getActivity(this@FirebaseMessagingService, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT)

            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)

            val channelId = getString(R.string.default_notification_channel_id)
            val defaultSoundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this@FirebaseMessagingService, channelId)
            notificationBuilder.setContentIntent(pendingIntent)
            notificationBuilder.setContentText(this.body)
            notificationBuilder.setContentTitle(this.title)
            notificationBuilder.setSmallIcon(R.drawable.ic_notification)
            notificationBuilder.setLargeIcon(bitmap)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
            notificationBuilder.setSound(defaultSoundUri)

            // The image is read synchronously, and use closes the stream; the decoded bitmap
            // becomes the expanded picture of the notification.
            val imageUri = this.imageUrl
            if (imageUri != null) {
                val url = URL(imageUri.toString())
                val image = url.openConnection().inputStream.use { BitmapFactory.decodeStream(it) }
                val style = NotificationCompat.BigPictureStyle()
                style.bigPicture(image)
                notificationBuilder.setStyle(style)
            }

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableVibration(true)
                notificationManager.createNotificationChannel(channel)
            }
            // Because the ID is fixed at 0, each new notification replaces the previous one from
            // this service instead of stacking.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        Log.d(logTag, "Refreshed token: $token")
        sendRegistrationTokenToServer(token)
    }

    private fun sendRegistrationTokenToServer(token: String) {
        Log.d(logTag, "sendRegistrationTokenToServer($token)")
    }

    @JvmField
    val logTag = "MessagingService"
}
