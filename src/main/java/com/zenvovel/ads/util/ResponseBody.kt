package com.zenvovel.ads.util

internal typealias ResponseBody = okhttp3.ResponseBody
