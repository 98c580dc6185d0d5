package com.zenvovel.ads.rest

import com.zenvovel.ads.AdRequestData
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.config.Config
import com.zenvovel.ads.config.ConfigLoader
import com.zenvovel.ads.api.request.Response
import com.zenvovel.ads.tracking.model.TrackingBatch
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * All calls are POST with a JSON body and suspend, so they must run inside a coroutine.
 */
internal interface ApiService {

    @POST("sdk/request/ad")
    suspend fun requestAd(
        @Body request: AdRequestData
    ): Response<AdResponse>

    /**
     * The response type allows a null config.
     */
    @POST("sdk/config")
    suspend fun fetchConfig(
        @Body loader: ConfigLoader
    ): Response<Config?>

    @POST("tracking")
    suspend fun sendTracking(
        @Body batch: TrackingBatch
    ): Response<Boolean>
}
