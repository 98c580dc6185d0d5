/*
 * Builds a CachingWebView with JavaScript caching enabled and the given listener attached.
 */
package com.zenvovel.ads.web

import android.content.Context

internal object WebViewFactory {
    fun createWebView(context: Context, listener: CachingWebView.Listener?): CachingWebView {
        // The view holds the application context, not the caller's.
        val safeContext = context.applicationContext
        return CachingWebView(safeContext).apply {
            enableJavascriptCaching()
            setListener(listener)
        }
    }
}
