package com.zenvovel.ads.network.http

import okhttp3.Request

/**
 * configure runs after url() is set, so it can change anything the builder holds.
 */
internal object RequestFactory {
    /**
     * Throws IllegalArgumentException for a url OkHttp cannot parse.
     */
    fun create(url: String, configure: Request.Builder.() -> Unit): Request =
        Request.Builder().url(url).apply(configure).build()
}
