package com.zenvovel.ads.renderers.factory

import android.view.View
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.renderers.base.AdRenderer
import kotlin.reflect.KClass

/**
 * Instantiates a new renderer without knowing its type.
 */
fun KClass<out AdRenderer<*>>.createRenderer(
    adView: View,
    adResponse: AdResponse,
    listener: AdRenderer.AdRendererListener
): AdRenderer<*>? = try {
    // A renderer class needs a public constructor taking exactly (View, AdResponse,
    // AdRendererListener); otherwise this logs the error and returns null.
    java.getConstructor(
        View::class.java,
        AdResponse::class.java,
        AdRenderer.AdRendererListener::class.java
    ).newInstance(adView, adResponse, listener)
} catch (e: Throwable) {
    ZenvovelLog.e(e.message, e)
    null
}

/**
 * Check if a renderer can render a response without knowing its type.
 */
fun KClass<out AdRenderer<*>>.isRenderable(adResponse: AdResponse): Boolean = try {
    // canRender must be a static method declared on the class itself, since it is invoked with a
    // null receiver. Any failure counts as not renderable and is not logged.
    java.getDeclaredMethod("canRender", AdResponse::class.java)
        .invoke(null, adResponse) as Boolean
} catch (e: Throwable) {
    false
}
