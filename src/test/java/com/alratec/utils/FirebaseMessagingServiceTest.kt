package com.alratec.utils

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.alratec.activities.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the platform's decodeResource for the launcher icon
class FirebaseMessagingServiceTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh service and notification
     * manager.
     */
    private val service = Robolectric.setupService(FirebaseMessagingService::class.java)
    private val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Keys starting with gcm.n. form the notification part of the message; any other key is data
     * only.
     */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))

    @Test
    fun a11_messagePostsNotificationThatOpensMain() {
        receive("from" to "sender", "gcm.n.e" to "1", "gcm.n.title" to "News", "gcm.n.body" to "Channel 5 is live")
        // The notification is posted with id 0, so that is where it is looked up.
        val posted = shadowOf(manager).getNotification(0)
        assertEquals("News", posted.extras.getString("android.title"))
        assertEquals("Channel 5 is live", posted.extras.getString("android.text"))
        assertEquals("security_notifications", posted.channelId)
        // Tapping the notification must open main, so the content intent targets MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun a11_dataOnlyMessagePostsNothingAndTokenIsLogged() {
        receive("title" to "plain data")
        // A message with only data keys must post nothing, not an empty notification.
        assertNull(shadowOf(manager).getNotification(0))

        service.onNewToken("t0k3n")
        // A new token is only written to the log under this tag.
        assertTrue(ShadowLog.getLogsForTag("MessagingService").any { it.msg == "Refreshed token: t0k3n" })
    }
}
