package com.zenvovel.ads.renderers

import android.content.Context
import android.widget.FrameLayout
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.renderers.base.AdRenderer
import com.zenvovel.ads.renderers.base.ImageRenderer
import com.zenvovel.ads.renderers.factory.createRenderer
import com.zenvovel.ads.renderers.factory.isRenderable

/**
 * Hosts the view of the first renderer that can render the response.
 */
class AdRendererView(context: Context) : FrameLayout(context) {

    /**
     * Order is priority: the first class whose isRenderable accepts the response wins.
     */
    private val rendererClasses = listOf(ImageRenderer::class)
    /**
     * setListener must be called before renderAd, or reading this lateinit throws.
     */
    private lateinit var listener: AdRenderer.AdRendererListener
    private var renderer: AdRenderer<*>? = null

    fun setListener(listener: AdRenderer.AdRendererListener) {
        this.listener = listener
    }

    fun renderAd(adResponse: AdResponse) {
        // No renderer for the response is reported as NO_FILL, like a renderer finding no creative.
        renderer = rendererClasses.firstOrNull { it.isRenderable(adResponse) }
            ?.createRenderer(this, adResponse, listener)
            ?.also { it.onRender(context) }
            ?: return listener.onAdRenderFailed(AdError.NO_FILL)
    }

    fun pause() {
        renderer?.pause()
    }

    fun resume() {
        renderer?.resume()
    }

    fun destroy() {
        renderer?.destroy()
        // removeAllViews detaches the rendered view; the renderer's destroy already stops late
        // deliveries.
        removeAllViews()
    }
}
