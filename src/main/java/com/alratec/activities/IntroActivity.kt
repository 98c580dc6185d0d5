/*
 * Shows a two-slide intro: a welcome slide, then a login slide. A login callback registered with
 * the SDK's LoginManager saves the returned entity id in SessionManager and closes the activity.
 * Activity results are forwarded to the shared CallbackManager so that the login flow reaches that
 * callback. Back presses are swallowed.
 */
package com.alratec.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alratec.api.models.HuwiInstagramUserModel
import mx.dramerio.sdk.api.responses.LoginResponse
import io.github.dreierf.materialintroscreen.MaterialIntroActivity
import io.github.dreierf.materialintroscreen.animations.IViewTranslation
import mx.dramerio.sdk.compressed.LoginSlide
import mx.dramerio.sdk.compressed.SessionManager
import mx.dramerio.sdk.compressed.WelcomeSlide
import mx.dramerio.sdk.exceptions.HuwiException
import mx.dramerio.sdk.internal.CallbackManager
import mx.dramerio.sdk.internal.HuwiCallback
import mx.dramerio.sdk.login.LoginManager

class IntroActivity : MaterialIntroActivity() {
    /**
     * Created on first access to value, which happens when the login callback is registered in
     * onCreate.
     */
    val callbackManager: Lazy<CallbackManager> = lazy { CallbackManager() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableLastSlideAlphaExitTransition(true)

        // Slide transition: fade pages by their position offset
        backButtonTranslationWrapper.setEnterTranslation(object : IViewTranslation {
            override fun translate(view: View, percentage: Float) {
                // Alpha follows the transition percentage; for example, at 0.5 the view is half
                // transparent.
                view.setAlpha(percentage)
            }
        })

        LoginManager.registerCallback(callbackManager.value, object : HuwiCallback<LoginResponse> {
            override fun onSuccess(result: LoginResponse) {
                val data = result.deserialize(HuwiInstagramUserModel::class) as HuwiInstagramUserModel
                data.entityId?.let {
                    // A null or empty entityId is not stored, but the activity still finishes.
                    if (!TextUtils.isEmpty(it))
                        SessionManager.putString("huwiEntityId", data.entityId)
                }
                finish()
            }

            override fun onCancel() {

            }

            override fun onError(exception: HuwiException) {
                exception.printStackTrace()
            }
        })

        // Slides are added in order.
        addSlide(WelcomeSlide())
        addSlide(LoginSlide())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, results from the login flow would not reach the callback
        // registered in onCreate.
        callbackManager.value.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The override does not call super, so back does nothing here; a successful login's finish()
     * is the exit shown in this code.
     */
    override fun onBackPressed() {
    }
}
