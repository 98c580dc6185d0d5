package com.alratec

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class MainApplicationTest {

    @Test
    fun a1_startReadsTheXmlDefaultsThenActivatesTheFetchedValues() {
        assertFalse(MainApplication.dialogConfig.getBoolean("show"))
        assertEquals(0, MainApplication.linksConfig.length())

        val config = FirebaseRemoteConfig.getInstance()
        waitFor { config.getString("links") != "{}" }
        assertEquals("http://127.0.0.1:18080/", JSONObject(config.getString("links")).getString("site"))
        assertEquals("Security TV", JSONObject(config.getString("dialog")).getString("title"))
        assertEquals("{\"splash\":true,\"interstitial\":true}", config.getString("ads"))
    }
}
