/*
 * Creates a notification channel on Android 8.0 and later, and does nothing on older releases.
 */
package com.zenvovel.ads.util

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT

@SuppressLint("WrongConstant")
fun NotificationManager.createNotificationChannel(
    id: String,
    name: String,
    importance: Int = NotificationManager.IMPORTANCE_DEFAULT
) {
    // NotificationChannel does not exist before API 26.
    if (SDK_INT < Build.VERSION_CODES.O) return
    createNotificationChannel(NotificationChannel(id, name, importance))
}
