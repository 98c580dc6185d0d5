package mx.dramerio.sdk.utils

import android.content.pm.PackageInfo
import android.os.Build
import mx.dramerio.sdk.HuwiSdk
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserAgentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val release = Build.VERSION.RELEASE

    @Before
    fun init() = HuwiSdk.initialize(app, "huwi-app-security")

    private fun installFirefox(versionName: String?) = shadowOf(app.packageManager)
        .installPackage(PackageInfo().apply { packageName = "org.mozilla.firefox"; this.versionName = versionName })

    @Test
    fun h3_agentsCarryPlatformVersions() {
        ShadowWebSettings.setDefaultUserAgent(
            "Mozilla/5.0 (Linux; Android 11; wv) AppleWebKit/537.99 (KHTML, like Gecko) Version/4.0 Chrome/120.0.1.2 Mobile Safari/537.99"
        )
        installFirefox("115.0")
        assertEquals(
            "Mozilla/5.0 (Linux; Android $release; ${Build.MODEL}) AppleWebKit/537.99 (KHTML, like Gecko) Chrome/120.0.1.2 Mobile Safari/537.99",
            UserAgent.getChrome()
        )
        assertEquals("Mozilla/5.0 (Android $release; Mobile; rv:115.0) Gecko/115.0 Firefox/115.0", UserAgent.getDefault())
    }

    @Test
    fun h3_fallbacksWhenPlatformGivesNone() {
        ShadowWebSettings.setDefaultUserAgent("Dalvik/2.1.0")
        assertEquals(
            "Mozilla/5.0 (Linux; Android $release; ${Build.MODEL}) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/84.0.4147.89 Mobile Safari/537.36",
            UserAgent.getChrome()
        )
        assertEquals("Mozilla/5.0 (Android $release; Mobile; rv:68.0) Gecko/68.0 Firefox/68.0", UserAgent.getDefault())
        // An installed Firefox that reports no version name falls back the same way.
        installFirefox(null)
        assertEquals("Mozilla/5.0 (Android $release; Mobile; rv:68.0) Gecko/68.0 Firefox/68.0", UserAgent.getDefault())
    }
}
