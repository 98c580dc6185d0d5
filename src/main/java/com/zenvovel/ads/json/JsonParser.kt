package com.zenvovel.ads.json

internal typealias JsonParser = com.zenvovel.ads.helpers.JsonParser
