package com.zenvovel.ads.json.parser

internal typealias JsonCodec = com.zenvovel.ads.helpers.JsonParser
