/*
 * Routes ad clicks and impressions to the first handler that accepts the ad. Each handler class is
 * built in turn with the same context, response and params, and the first one whose canHandle
 * returns true receives the call.
 */
package com.zenvovel.ads.events

import android.content.Context
import android.os.Bundle
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.events.handlers.EventHandler
import com.zenvovel.ads.events.handlers.FallbackEventHandler
import com.zenvovel.ads.events.handlers.PrimaryEventHandler
import com.zenvovel.ads.events.handlers.SecondaryEventHandler
import com.zenvovel.ads.events.reflect.newInstance
import kotlin.reflect.KClass

internal object AdEventDispatcher {

    /**
     * The order sets priority. Because this is a lazy sequence, classes after the first accepting
     * handler are never instantiated.
     */
    private val handlerClasses: Sequence<KClass<out EventHandler>> = sequenceOf(
        PrimaryEventHandler::class,
        SecondaryEventHandler::class,
        FallbackEventHandler::class
    )

    /**
     *  Find the correct event handler
     */
    private fun findHandler(context: Context, adResponse: AdResponse, params: Bundle?) =
        handlerClasses
            .mapNotNull { it.newInstance(context, adResponse, params) }
            .firstOrNull { it.canHandle() }

    /**
     *  Dispatch click
     */
    fun dispatchClick(context: Context, adResponse: AdResponse, params: Bundle? = null) {
        // If no handler could be built or none accepts the ad, the click is dropped without any
        // error.
        findHandler(context, adResponse, params)?.handleClick()
    }

    /**
     *  Dispatch impression
     */
    fun dispatchImpression(context: Context, adResponse: AdResponse, params: Bundle? = null) {
        findHandler(context, adResponse, params)?.handleImpression()
    }

}
