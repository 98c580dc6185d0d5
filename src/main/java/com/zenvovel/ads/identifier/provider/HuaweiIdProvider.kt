/*
 * Reads the advertising ID and the limit-ad-tracking flag from the HMS AdvertisingIdClient. It
 * returns null when that client gives no info, so the next provider in order can be tried.
 */
package com.zenvovel.ads.identifier.provider

import android.annotation.SuppressLint
import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.zenvovel.ads.identifier.Identifier

@SuppressLint("StaticFieldLeak")
@Suppress("SpellCheckingInspection")
internal object HuaweiIdProvider : IdentifierProvider {

    override fun getIdentifier(context: Context): Identifier? {
        val adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context) ?: return null
        return Identifier(adIdInfo.id, adIdInfo.isLimitAdTrackingEnabled)
    }

}
