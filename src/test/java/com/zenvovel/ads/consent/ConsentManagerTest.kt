package com.zenvovel.ads.consent

import android.app.Activity
import android.widget.TextView
import com.zenvovel.ads.R
import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.network.ConsentHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsentManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun answer(button: Int): Boolean {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ConsentManager.showDialog(activity, ConsentData(true, "consent-v1", "May we?"))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("May we?", dialog.findViewById<TextView>(R.id.textMessage).text)
        dialog.findViewById<TextView>(button).performClick()
        assertFalse(dialog.isShowing)
        return ConsentManager.canCollectData(app)
    }

    @Test
    fun z13_grantAndDenyAreStored() {
        assertTrue(ConsentHelper.hasConsent(app))
        assertFalse(answer(R.id.buttonDeny))
        val storage = ConsentHelper.getConsentStorage(app)
        assertEquals("consent-v1", storage.id())
        val denySession = storage.sessionId()
        assertNotNull(denySession)
        assertTrue(answer(R.id.buttonGrant))
        assertTrue(denySession != storage.sessionId())
    }

    @Test
    fun dialogOnlyWhenAskedAndNotAnswered() {
        ConsentManager.apply(app, ConsentData(required = false))
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(null, ShadowDialog.getLatestDialog())
        ConsentHelper.getConsentStorage(app).store(false, "consent-v1", "s")
        ConsentManager.apply(app, ConsentData(required = true))
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
