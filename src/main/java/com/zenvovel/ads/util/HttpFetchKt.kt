package com.zenvovel.ads.util

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * Executes the request and maps its body with [block]; any failure yields null.
 */
internal suspend fun <R> OkHttpClient.fetch(
    request: Request,
    block: ((body: ResponseBody) -> R)? = null
): R? = runCatching {
    // A missing response, a missing body or a null block all yield null.
    newCall(request).await()?.body?.let { body ->
        block?.invoke(body)
    }
}.getOrNull()
