/*
 * Sets up the HTTP client builder with the request interceptor.
 */
package com.zenvovel.ads.network.http

import com.zenvovel.ads.core.http.RequestInterceptor
import okhttp3.OkHttpClient

internal object ClientConfigurer : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.addInterceptor(RequestInterceptor)

        // Redirects are returned as-is, not followed.
        builder.followRedirects(false)
        builder.followSslRedirects(false)
    }
}
