/*
 * Declares the Retrofit endpoints for categories and channels. Three return an RxJava Single that
 * emits one parsed list or an error, while the name search returns a Call that the caller must
 * execute or enqueue.
 */
package com.alratec.api

import com.alratec.api.models.Category
import com.alratec.api.models.Channel
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.Call

interface ApiService {

    @GET("api/categories")
    fun getCategories(): Single<ArrayList<Category>>

    /**
     * Retrofit leaves a query parameter out of the URL when its argument is null, so each filter
     * here is optional.
     */
    @GET("api/channels")
    @Headers("packages: argentv3.app")
    fun getChannels(
        @Query("category") category: String?,
        @Query("page") page: Int?,
        @Query("top") top: Boolean?,
    ): Single<ArrayList<Channel>>

    @GET("api/channels/{id}")
    fun getChannel(@Path("id") id: String): Single<ArrayList<Channel>>

    @GET("api/channels")
    fun searchChannels(
        @Query("name") name: String
    ): Call<ArrayList<Channel>>

}
