package com.zenvovel.ads.network.http

internal typealias HttpClientFactory = com.zenvovel.ads.core.http.HttpClientFactory
