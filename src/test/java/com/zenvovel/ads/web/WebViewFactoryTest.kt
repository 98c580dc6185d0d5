package com.zenvovel.ads.web

import android.app.Activity
import com.zenvovel.ads.AdEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewFactoryTest {
    @Test
    fun z16_webViewOnAppContextWithJavascriptAndCloseBridge() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<AdEvent>()
        val view = WebViewFactory.createWebView(activity, object : CachingWebView.Listener {
            override fun onPageLoaded(view: CachingWebView) {}
            override fun onAdEvent(event: AdEvent) { events += event }
        })
        assertSame(activity.applicationContext, view.context)
        assertTrue(view.settings.javaScriptEnabled)
        (shadowOf(view).getJavascriptInterface("zenvovel") as JsCloseBridge).close()
        assertEquals(listOf(AdEvent.CLOSE), events)
    }
}
