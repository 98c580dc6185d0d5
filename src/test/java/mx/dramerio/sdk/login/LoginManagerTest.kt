package mx.dramerio.sdk.login

import android.app.Activity
import android.widget.EditText
import com.alratec.api.models.HuwiInstagramUserModel
import mx.dramerio.sdk.HuwiSdk
import mx.dramerio.sdk.R
import mx.dramerio.sdk.api.responses.LoginResponse
import mx.dramerio.sdk.exceptions.HuwiException
import mx.dramerio.sdk.internal.CallbackManager
import mx.dramerio.sdk.internal.HuwiCallback
import mx.dramerio.sdk.internal.SocialNetwork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginManagerTest {
    private val results = mutableListOf<Any>()
    private val callbackManager = CallbackManager()
    private lateinit var host: LoginActivity
    private var requestCode = 0

    @Before
    fun startLogin() {
        Backend.start()
        HuwiSdk.initialize(RuntimeEnvironment.getApplication(), "huwi-app-security")
        LoginManager.registerCallback(callbackManager, object : HuwiCallback<LoginResponse> {
            override fun onSuccess(result: LoginResponse) { results += result }
            override fun onCancel() { results += "cancel" }
            override fun onError(exception: HuwiException) { results += exception }
        })
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginManager.logIn(caller, SocialNetwork.INSTAGRAM)
        val started = shadowOf(caller).nextStartedActivityForResult
        requestCode = started.requestCode
        host = Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup().get()
    }

    private fun submit(username: String, password: String) {
        host.findViewById<EditText>(R.id.username).setText(username)
        host.findViewById<EditText>(R.id.password).setText(password)
        host.findViewById<android.view.View>(R.id.login).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (!host.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        deliver()
    }

    private fun deliver() =
        callbackManager.onActivityResult(requestCode, shadowOf(host).resultCode, shadowOf(host).resultIntent)

    @Test
    fun h2_loginThroughHostDeliversUser() {
        submit("ana", "secret")
        val user = (results.single() as LoginResponse).deserialize(HuwiInstagramUserModel::class) as HuwiInstagramUserModel
        assertEquals("huwi-" + Integer.toHexString("ana".hashCode()), user.entityId)
        val sent = Backend.requests.last { it.path == "huwi/login" }.body
        assertTrue(sent, sent.contains("\"appId\":\"huwi-app-security\"") && sent.contains("\"network\":\"INSTAGRAM\""))
    }

    @Test
    fun h2_backCancelsAndServiceErrorFails() {
        host.onBackPressed()
        deliver()
        assertEquals("cancel", results.single())
        assertFalse(callbackManager.onActivityResult(requestCode + 1, Activity.RESULT_OK, null))
        assertEquals("Authentication canceled by client", shadowOf(host).resultIntent.getStringExtra("result_messate"))

        results.clear()
        host = Robolectric.buildActivity(LoginActivity::class.java, host.intent).setup().get()
        submit("ana", "")
        assertEquals("wrong user or password", (results.single() as HuwiException).message)
    }
}
