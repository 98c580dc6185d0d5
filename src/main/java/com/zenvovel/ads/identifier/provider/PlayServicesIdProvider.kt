/*
 * Reads the advertising ID and the limit-ad-tracking flag from the Google Play Services
 * AdvertisingIdClient, and returns null when the client gives no info.
 */
package com.zenvovel.ads.identifier.provider

import android.content.Context
import com.zenvovel.ads.identifier.Identifier
import com.google.android.gms.ads.identifier.AdvertisingIdClient

@Suppress("SpellCheckingInspection")
internal object PlayServicesIdProvider : IdentifierProvider {

    override fun getIdentifier(context: Context): Identifier? {
        val adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context) ?: return null
        return Identifier(adIdInfo.id, adIdInfo.isLimitAdTrackingEnabled)
    }

}
