package com.zenvovel.ads.renderers.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdEvent
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.events.AdEventDispatcher

/**
 * Builds the view of one ad and hands it to the host [adView] (a ViewGroup); results go to the
 * listener.
 */
abstract class AdRenderer<T : View>(
    private val adView: View,
    val adResponse: AdResponse,
    private val listener: AdRendererListener
) {

    /**
     * onAdEvent is part of the contract but is not called from this class.
     */
    interface AdRendererListener {
        fun onAdRendered(view: View)
        fun onAdClicked(view: View)
        fun onAdRenderFailed(error: AdError)
        fun onAdEvent(event: AdEvent)
    }

    private var destroyed = false

    abstract fun onRender(context: Context)

    open fun pause() {}

    open fun resume() {}

    /**
     * A load finishing after this delivers nothing.
     */
    open fun destroy() {
        destroyed = true
    }

    /**
     * adView must be a ViewGroup, or the cast throws; the view fills its host.
     */
    fun deliverView(view: T) {
        if (destroyed) return
        (adView as ViewGroup).addView(
            view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        listener.onAdRendered(view)
    }

    fun deliverError(error: AdError) {
        if (!destroyed) listener.onAdRenderFailed(error)
    }

    /**
     * The listener hears the click before the click event is dispatched.
     */
    fun attachClickListener(view: View) = view.setOnClickListener {
        listener.onAdClicked(it)
        AdEventDispatcher.dispatchClick(it.context, adResponse)
    }
}
