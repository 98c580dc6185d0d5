package com.zenvovel.ads.network.http

import android.content.Context
import com.zenvovel.ads.core.http.HttpClientFactory
import com.zenvovel.ads.util.fetch
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.InputStream

/**
 * Downloads creatives through a client with a disk cache in the app's cache directory.
 */
internal object ImageStreamSource {
    private var client: OkHttpClient? = null

    /**
     * Synchronized so concurrent first fetches create only one client and one cache on the
     * directory.
     */
    @Synchronized
    private fun client(context: Context) = client ?: HttpClientFactory.create {
        // The disk cache holds at most 10 * 1024 * 1024 = 10,485,760 bytes.
        cache(Cache(File(context.cacheDir, "zenvovel_images"), 10L * 1024 * 1024))
    }.also { client = it }

    fun createRequest(url: String) = runCatching { RequestFactory.create(url) {} }.getOrNull()

    suspend fun fetch(context: Context, request: Request): InputStream? =
        client(context).fetch(request) { it.bytes().inputStream() }
}
