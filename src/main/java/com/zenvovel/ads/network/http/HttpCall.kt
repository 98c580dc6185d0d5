package com.zenvovel.ads.network.http

import com.zenvovel.ads.core.http.HttpClientFactory
import com.zenvovel.ads.helpers.JsonParser
import com.zenvovel.ads.util.consume
import com.zenvovel.ads.util.fetch
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody

/**
 * A set of HTTP request builders which work with the library's HTTP client.
 */
internal object HttpCall {

    private val jsonMediaType by lazy { "application/json; charset=utf-8".toMediaType() }
    /**
     * Built once on first use and shared by every request.
     */
    private val httpClient by lazy { HttpClientFactory.create(ClientConfigurer) }

    // region Internal methods

    /**
     * Execute the passed request.
     */
    suspend fun execute(request: Request) {
        httpClient.fetch(request) { it.consume() }
    }

    // endregion

    // region Private methods

    /**
     * Build the body payload.
     */
    private fun buildBody(body: Any?) =
        RequestBody.create(jsonMediaType, JsonParser.toJson(body))

    /**
     * Create a request for the given url.
     */
    private fun createRequest(
        url: String,
        configure: (Request.Builder.() -> Unit)? = null,
    ) = runCatching {
        // Any failure building the request, such as a malformed url, yields null and the call is
        // skipped silently.
        RequestFactory.create(url) {
            // Add default headers
            cacheControl(CacheControl.FORCE_NETWORK)

            // Add custom configuration
            configure?.invoke(this)
        }
    }.getOrNull()

    // endregion

    // region Internal methods

    suspend fun post(url: String, body: Any?) {
        // A null request means nothing is sent and post returns without error.
        createRequest(url) {
            post(buildBody(body))
        }?.also { execute(it) }
    }

    /**
     * Same as post: an unbuildable url is dropped without error.
     */
    suspend fun get(url: String) {
        createRequest(url)?.also { execute(it) }
    }

    // endregion

}
