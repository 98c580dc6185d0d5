package mx.dramerio.sdk.login

import android.app.Activity
import android.content.Intent
import mx.dramerio.sdk.api.responses.LoginResponse
import mx.dramerio.sdk.internal.CallbackManager
import mx.dramerio.sdk.internal.HuwiCallback
import mx.dramerio.sdk.internal.SocialNetwork

object LoginManager {
    internal const val REQUEST_CODE = 0x4857
    internal const val EXTRA_NETWORK = "network"
    internal const val EXTRA_RESPONSE = "result_data"

    fun registerCallback(callbackManager: CallbackManager, callback: HuwiCallback<LoginResponse>) {
        callbackManager.loginCallback = callback
    }

    /** The result comes back to [activity]'s onActivityResult, which passes it to the CallbackManager. */
    fun logIn(activity: Activity, network: SocialNetwork) {
        val intent = Intent(activity, LoginActivity::class.java).putExtra(EXTRA_NETWORK, network.name)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }
}
