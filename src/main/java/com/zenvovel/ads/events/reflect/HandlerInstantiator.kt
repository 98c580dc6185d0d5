/*
 * Builds an event handler reflectively through its public constructor that takes a Context, an
 * AdResponse and a Bundle, returning null instead of throwing when that constructor is missing or
 * fails.
 */
package com.zenvovel.ads.events.reflect

import android.content.Context
import android.os.Bundle
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.events.handlers.EventHandler
import kotlin.reflect.KClass

internal fun KClass<out EventHandler>.newInstance(
    context: Context,
    adResponse: AdResponse,
    params: Bundle?
): EventHandler? = try {
    java.getConstructor(
        Context::class.java,
        AdResponse::class.java,
        Bundle::class.java
    ).newInstance(context, adResponse, params)
} catch (t: Throwable) {
    ZenvovelLog.e(t.message, t)
    null
}
