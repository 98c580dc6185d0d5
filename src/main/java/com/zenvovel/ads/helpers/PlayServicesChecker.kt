package com.zenvovel.ads.helpers

internal typealias PlayServicesChecker = com.zenvovel.ads.gms.PlayServicesChecker
