package com.alratec.utils

import android.app.Application
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.core.view.MenuItemCompat
import com.alratec.R
import com.alratec.activities.CastControllerActivity
import com.alratec.activities.MainActivity
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastOptionsProviderTest {
    @Test
    fun a10_optionsGiveTheReceiverTheNotificationActionsAndTheVolumeStep() {
        val options = CastOptionsProvider().getCastOptions(RuntimeEnvironment.getApplication())
        assertEquals("CC1AD845", options.receiverApplicationId)
        // A step of 0.05 moves the volume by 5% per press, so 20 presses go from silent to full.
        assertEquals(0.05, options.volumeDeltaBeforeIceCreamSandwich, 1e-6)
        val media = options.castMediaOptions!!
        assertEquals(CastControllerActivity::class.java.name, media.expandedControllerActivityClassName)
        val notification = media.notificationOptions!!
        assertEquals(listOf(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING),
            notification.actions)
        // Indices 0 and 1 put both actions, toggle playback then stop casting, into the compact
        // notification view.
        assertArrayEquals(intArrayOf(0, 1), notification.compatActionIndices)
        assertEquals(CastControllerActivity::class.java.name, notification.targetActivityClassName)
    }

    @Test
    fun a10_mainMenuHasTheCastButton() {
        // MainActivity talks to the stub backend while it sets up, so the backend must be running
        // first.
        Backend.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A PopupMenu gives a real Menu for the activity to inflate its options into.
        val menu = PopupMenu(activity, View(activity)).menu
        assertTrue(activity.onCreateOptionsMenu(menu))
        val item = menu.findItem(R.id.media_route_menu_item)
        assertTrue(MenuItemCompat.getActionProvider(item) is MediaRouteActionProvider)
    }
}
