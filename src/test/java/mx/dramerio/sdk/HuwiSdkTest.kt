package mx.dramerio.sdk

import mx.dramerio.sdk.compressed.JsonStringifier
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HuwiSdkTest {
    @Test
    fun h1_initializeKeepsAppContext() {
        val app = RuntimeEnvironment.getApplication()
        HuwiSdk.initialize(app, "huwi-app-security")
        assertSame(app, JsonStringifier.getContext())
    }
}
