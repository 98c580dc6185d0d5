package com.alratec.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import com.alratec.R
import com.alratec.activities.MainActivity
import mx.dramerio.sdk.compressed.az6
import mx.dramerio.sdk.compressed.b7
import mx.dramerio.sdk.compressed.d7
import mx.dramerio.sdk.compressed.zy6
import java.net.URL

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {


    override fun a(remoteMessage: az6) {
        Log.d(logTag, "From: " + remoteMessage.a.getString("from"))
        // Check if message contains a notification payload, building it from the data when missing.
        if (remoteMessage.b == null && zy6.a(remoteMessage.a)) {
            // Fills the notification from the data bundle only when the message carries none and
            // the bundle qualifies.
            remoteMessage.b = az6.b(zy6(remoteMessage.a), null)
        }
        remoteMessage.b?.run {
            val intent = Intent(this@FirebaseMessagingService, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            val pendingIntent =
                PendingIntent.getActivity(this@FirebaseMessagingService, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT)

            // Reads the launcher icon through system resources, not the app's own, so the decode
            // may return null.
            val bitmap = BitmapFactory.decodeResource(Resources.getSystem(), R.mipmap.ic_launcher)

            val channelId = getString(R.string.default_notification_channel_id)
            val defaultSoundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = d7(this@FirebaseMessagingService, channelId)
            notificationBuilder.f = pendingIntent
            notificationBuilder.a(this.b)
            notificationBuilder.b(this.a)
            notificationBuilder.O.icon = R.drawable.ic_notification
            notificationBuilder.a(bitmap)
            notificationBuilder.a(Notification.FLAG_AUTO_CANCEL, true)
            notificationBuilder.O.defaults = Notification.DEFAULT_VIBRATE
            notificationBuilder.a(defaultSoundUri)

            // An image URL is downloaded on this thread before posting; a failed fetch or decode
            // throws or leaves the picture null.
            val imageUri = this.c?.let { Uri.parse(it) }
            if (imageUri != null) {
                val url = URL(imageUri.toString())
                val image = BitmapFactory.decodeStream(url.openConnection().inputStream)
                val style = b7()
                style.d = image
                notificationBuilder.a(style)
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
            // Fixed ID 0, so each message replaces the previous notification instead of stacking.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.a())
        }
    }

    override fun a(token: String) {
        Log.d(logTag, "Refreshed token: $token")
        // Only logs the token; nothing is sent anywhere.
        sendRegistrationTokenToServer(token)
    }

    private fun sendRegistrationTokenToServer(token: String) {
        Log.d(logTag, "sendRegistrationTokenToServer($token)")
    }

    @JvmField
    val logTag = "MessagingService"
}
