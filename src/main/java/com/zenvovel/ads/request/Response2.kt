package com.zenvovel.ads.request

internal typealias Response2<T> = com.zenvovel.ads.api.request.Response<T>
