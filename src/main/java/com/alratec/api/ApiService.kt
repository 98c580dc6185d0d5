package com.alratec.api

import com.alratec.api.models.Category
import com.alratec.api.models.Channel
import retrofit2.http.Path as bq7
import retrofit2.http.Query as cq7
import io.reactivex.Single as n57
import retrofit2.http.GET as qp7
import retrofit2.http.Headers as up7
import retrofit2.Call as vn7

interface ApiService {

    @qp7("api/categories")
    fun getCategories(): n57<ArrayList<Category>>

    /**
     * searchChannels uses this same path and is told apart only by the name parameter; every
     * parameter here is nullable so a caller can send any subset.
     */
    @qp7("api/channels")
    @up7("packages: argentv3.app")
    fun getChannels(
        @cq7("category") category: String?,
        @cq7("page") page: Int?,
        @cq7("top") top: Boolean?,
    ): n57<ArrayList<Channel>>

    /**
     * Returns a list even for a single id, so callers must handle an empty list as well as one
     * channel.
     */
    @qp7("api/channels/{id}")
    fun getChannel(@bq7("id") id: String): n57<ArrayList<Channel>>

    @qp7("api/channels")
    fun searchChannels(
        @cq7("name") name: String
    ): vn7<ArrayList<Channel>>

}
