/*
 * Builds an identifier from the "advertising_id" and "limit_ad_tracking" entries in
 * Settings.Secure.
 */
package com.zenvovel.ads.identifier.provider

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import com.zenvovel.ads.identifier.Identifier

internal object SettingsIdProvider : IdentifierProvider {

    @SuppressLint("HardwareIds")
    override fun getIdentifier(context: Context): Identifier {
        val resolver = context.contentResolver
        val id = getAdvertisingId(resolver)
        val limitAdTracking = getLimitAdTracking(resolver)
        // Throws IllegalArgumentException when the ID is null or empty or the flag is missing,
        // which defaults it to -1. Any other nonzero flag, such as 1, means tracking is limited.
        require(!id.isNullOrEmpty() && limitAdTracking != -1)
        return Identifier(id, limitAdTracking != 0)
    }

    private fun getAdvertisingId(resolver: ContentResolver) =
            Settings.Secure.getString(resolver, "advertising_id")

    private fun getLimitAdTracking(resolver: ContentResolver) =
            Settings.Secure.getInt(resolver, "limit_ad_tracking", -1)

}
