package com.zenvovel.ads.network.http

internal typealias ClientComponent = com.zenvovel.ads.core.http.RequestInterceptor
