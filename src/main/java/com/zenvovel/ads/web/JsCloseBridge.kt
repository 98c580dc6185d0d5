/*
 * Lets page JavaScript call close(), which forwards AdEvent.CLOSE to the given listener.
 */
package com.zenvovel.ads.web

import android.webkit.JavascriptInterface
import com.zenvovel.ads.AdEvent

internal class JsCloseBridge(
    private val listener: (AdEvent) -> Unit
) {
    @JavascriptInterface
    fun close() = listener(AdEvent.CLOSE)
}
