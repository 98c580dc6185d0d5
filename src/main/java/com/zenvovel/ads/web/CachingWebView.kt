package com.zenvovel.ads.web

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvovel.ads.AdEvent

/**
 * A web view for HTML creatives: pages report when they finished loading, and a script's
 * `zenvovel.close()` reports [AdEvent.CLOSE], both to the [Listener].
 */
internal class CachingWebView(context: Context) : WebView(context) {

    interface Listener {
        fun onPageLoaded(view: CachingWebView)

        fun onAdEvent(event: AdEvent)
    }

    private var listener: Listener? = null

    init {
        webChromeClient = DefaultPosterChromeClient()
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // Runs for every finished page, including later navigations, not only the first.
                listener?.onPageLoaded(this@CachingWebView)
            }
        }
        // The bridge is added before any page loads, so scripts find `zenvovel` from the first
        // page.
        addJavascriptInterface(JsCloseBridge { listener?.onAdEvent(it) }, "zenvovel")
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun enableJavascriptCaching() = settings.run {
        javaScriptEnabled = true
        domStorageEnabled = true
        // LOAD_DEFAULT lets cached resources be used as their HTTP cache headers allow.
        cacheMode = WebSettings.LOAD_DEFAULT
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
