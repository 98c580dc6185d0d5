package mx.dramerio.sdk.internal

import android.app.Activity
import android.content.Intent
import mx.dramerio.sdk.api.responses.LoginResponse
import mx.dramerio.sdk.exceptions.HuwiException
import mx.dramerio.sdk.login.LoginManager

/** Hands the login host's result to the callback registered through LoginManager. */
class CallbackManager {
    internal var loginCallback: HuwiCallback<LoginResponse>? = null

    /** Returns false for results of other requests. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = loginCallback?.takeIf { requestCode == LoginManager.REQUEST_CODE } ?: return false
        when (resultCode) {
            Activity.RESULT_OK -> callback.onSuccess(LoginResponse(data!!.getStringExtra(LoginManager.EXTRA_RESPONSE)!!))
            Activity.RESULT_CANCELED -> callback.onCancel()
            else -> callback.onError(HuwiException(data?.getStringExtra("result_messate")))
        }
        return true
    }
}
