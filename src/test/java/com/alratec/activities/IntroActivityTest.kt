package com.alratec.activities

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.alratec.R
import com.alratec.StartApplication
import com.alratec.waitFor
import mx.dramerio.sdk.compressed.SessionManager
import mx.dramerio.sdk.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class IntroActivityTest {
    @Test
    fun a12_twoSlidesBackIgnoredLoginStoresEntityIdAndCloses() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val pager = intro.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager
        assertEquals(2, pager.adapter!!.count)
        intro.onBackPressed()
        assertFalse(intro.isFinishing)

        pager.currentItem = 1
        ShadowLooper.idleMainLooper()
        intro.findViewById<View>(R.id.intro_login).performClick()
        val started = shadowOf(intro).nextStartedActivityForResult
        val host = Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup().get()
        host.findViewById<EditText>(R.id.username).setText("ana")
        host.findViewById<EditText>(R.id.password).setText("secret")
        host.findViewById<View>(R.id.login).performClick()
        waitFor { host.isFinishing }
        shadowOf(intro).receiveResult(started.intent, shadowOf(host).resultCode, shadowOf(host).resultIntent)

        assertEquals("huwi-" + Integer.toHexString("ana".hashCode()), SessionManager.preferences.getString("huwiEntityId", ""))
        assertTrue(intro.isFinishing)
    }
}
