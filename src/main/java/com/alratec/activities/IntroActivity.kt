package com.alratec.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alratec.api.models.HuwiInstagramUserModel
import mx.dramerio.sdk.api.responses.LoginResponse
import mx.dramerio.sdk.compressed.d47
import kotlin.Lazy as f77
import mx.dramerio.sdk.compressed.h
import mx.dramerio.sdk.compressed.h37
import kotlin.jvm.internal.Reflection as ja7
import mx.dramerio.sdk.compressed.o37
import mx.dramerio.sdk.compressed.v37
import mx.dramerio.sdk.exceptions.HuwiException
import mx.dramerio.sdk.internal.CallbackManager
import mx.dramerio.sdk.internal.HuwiCallback
import mx.dramerio.sdk.login.LoginManager

class IntroActivity : v37() {
    val callbackManager: f77<CallbackManager> = lazy { CallbackManager() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pages fade in and out by their position offset, so alpha follows the page value.
        a_5.l0 = true

        // Slide transition: fade pages by their position offset
        m.b = object : d47 {
            override fun a(view: View, value: Float) {
                view.setAlpha(value)
            }
        }

        // On a successful login, the entity id is stored only when it is non-empty, and the intro
        // then closes whether or not it was stored.
        LoginManager.registerCallback(callbackManager.value, object : HuwiCallback<LoginResponse> {
            override fun onSuccess(result: LoginResponse) {
                val data = result.deserialize(ja7.getOrCreateKotlinClass(HuwiInstagramUserModel::class.java)) as HuwiInstagramUserModel
                data.entityId?.let {
                    if (!TextUtils.isEmpty(it))
                        o37.a("huwiEntityId", data.entityId)
                }
                finish()
            }

            override fun onCancel() {

            }

            override fun onError(exception: HuwiException) {
                exception.printStackTrace()
            }
        })

        // Slides are added in order; each add is followed by c.b() so the pager sees the new
        // count.
        val firstSlide = h37()
        c.i.add(c.a(), firstSlide)
        c.b()
        val secondSlide = h()
        c.i.add(c.a(), secondSlide)
        c.b()
    }

    /**
     * Forwarding the result lets the login flow deliver its callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.value.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Left empty so the back button cannot skip the intro.
     */
    override fun onBackPressed() {
    }
}
