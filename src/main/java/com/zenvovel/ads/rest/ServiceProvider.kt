package com.zenvovel.ads.rest

/**
 * Single shared ApiService, created on first access.
 */
internal val service: ApiService by lazy { ApiClient.createService(ApiService::class) }
