/*
 * Unwraps an API Response, throwing ApiException with the error description when the response is
 * null or unsuccessful.
 */
package com.zenvovel.ads.util

import com.zenvovel.ads.request.ApiException
import com.zenvovel.ads.api.request.Response

internal fun <T : Any> Response<T>?.requireValue(): T {
    // A successful response whose result is null still throws.
    return requireSuccess().result
        ?: throw IllegalArgumentException("Required value was null.")
}

internal fun <T : Any> Response<T>?.requireSuccess(): Response<T> {
    if (this == null || !success) {
        throw ApiException(this?.error?.description)
    }

    return this
}
