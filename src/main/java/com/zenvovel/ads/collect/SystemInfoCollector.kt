package com.zenvovel.ads.collect

import android.content.Context
import com.zenvovel.ads.api.submodels.SystemInfo
import com.zenvovel.ads.network.ConsentHelper

internal object SystemInfoCollector {

    /**
     * If consent storage or Wi-Fi collection throws, the whole SystemInfo is null.
     */
    fun collectSystemInfo(context: Context) = runCatching {

        val consentStorage = ConsentHelper.getConsentStorage(context)

        SystemInfo(
            consentId = consentStorage.id(),
            consentSessionId = consentStorage.sessionId(),
            wifi = WifiCollector.collect(context)
        )

    }.getOrNull()
}
