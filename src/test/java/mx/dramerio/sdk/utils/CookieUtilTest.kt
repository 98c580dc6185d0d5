package mx.dramerio.sdk.utils

import android.webkit.CookieManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CookieUtilTest {
    @Test
    fun h4_logoutLeavesNoCookie() {
        val cookies = CookieManager.getInstance()
        cookies.setCookie("http://127.0.0.1/", "session=abc")
        assertTrue(cookies.hasCookies())

        CookieUtil.logout(RuntimeEnvironment.getApplication())

        assertFalse(cookies.hasCookies())
    }
}
