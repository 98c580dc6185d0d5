package com.zenvovel.ads.identifier

import android.provider.Settings
import com.zenvovel.ads.storage.preferences.applicationPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdentifierManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A fresh start of the SDK: nothing fetched in this process yet. */
    @Before
    fun forgetCachedIdentifier() {
        ReflectionHelpers.setStaticField(IdentifierManager::class.java, "cachedIdentifier", null)
        ReflectionHelpers.setStaticField(IdentifierManager::class.java, "cachedFlow", null)
    }

    @Test
    fun z9_storedAdvertisingIdSettingWins() {
        Settings.Secure.putString(context.contentResolver, "advertising_id", "ad-123")
        Settings.Secure.putInt(context.contentResolver, "limit_ad_tracking", 1)

        assertEquals(Identifier("ad-123", true), IdentifierManager.fetchSync(context))
    }

    @Test
    fun z9_generatedIdIsMadeOnceKeptAndSaved() {
        val first = IdentifierManager.fetchSync(context)
        assertFalse(first.limitAdTracking)
        assertEquals(first, IdentifierManager.fetchSync(context))

        forgetCachedIdentifier()
        assertEquals(first, IdentifierManager.fetchSync(context))
        assertTrue(context.applicationPreferences.getString("userIdentifier", null)!!.contains(first.id))
    }

    @Test
    fun advertisingIdWithoutLimitSettingIsPassedOver() {
        Settings.Secure.putString(context.contentResolver, "advertising_id", "ad-123")

        assertNotEquals("ad-123", IdentifierManager.fetchSync(context).id)
    }
}
