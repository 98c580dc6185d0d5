package com.zenvovel.ads.rest

import com.zenvovel.ads.R
import com.zenvovel.ads.ZenvovelSdk
import com.zenvovel.ads.core.http.HttpClientFactory
import com.zenvovel.ads.core.http.RequestInterceptor
import com.zenvovel.ads.helpers.provideGson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.reflect.KClass

internal object ApiClient {

    /**
     * Built on first use and shared by every service, so all requests pass through
     * RequestInterceptor.
     */
    private val HTTP_CLIENT: OkHttpClient by lazy {
        HttpClientFactory.create { addInterceptor(RequestInterceptor) }
    }

    /**
     * Lazy and shared; Gson from provideGson handles both request bodies and responses.
     */
    private val RETROFIT: Retrofit by lazy {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(provideGson()))
            .baseUrl(ZenvovelSdk.context.getString(R.string.zenvovel_api_url))
            .client(HTTP_CLIENT)
            .build()
    }

    /**
     * Each call returns a new proxy, but all proxies reuse the one Retrofit and HTTP client.
     */
    fun <T : Any> createService(service: KClass<T>): T = RETROFIT.create(service.java)
}
