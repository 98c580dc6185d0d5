package com.alratec

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class MainApplicationTest {

    @Test
    fun a1_startReadsTheXmlDefaultsAndTheNextStartTheFetchedValues() {
        assertFalse(MainApplication.dialogConfig.getBoolean("show"))
        assertEquals(0, MainApplication.linksConfig.length())

        waitFor { ShadowLog.getLogsForTag("MainApplication").any { it.msg == "Config params updated: true" } }
        MainApplication.instance.onCreate()
        assertEquals("http://127.0.0.1:18080/", MainApplication.linksConfig.getString("site"))
        assertEquals("Security TV", MainApplication.dialogConfig.getString("title"))
    }
}
