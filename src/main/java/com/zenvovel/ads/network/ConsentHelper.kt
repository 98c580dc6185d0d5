/*
 * Reads stored user consent, and treats an unset value as granted.
 */
package com.zenvovel.ads.network

import android.content.Context
import com.zenvovel.ads.network.consent.ConsentStorage
import com.zenvovel.ads.network.consent.SharedPrefsConsentStorage

internal object ConsentHelper {
    fun getConsentStorage(context: Context): ConsentStorage {
        return SharedPrefsConsentStorage(context)
    }

    fun hasConsent(context: Context): Boolean {
        // A null stored consent counts as consent given.
        return getConsentStorage(context).getConsent() ?: true
    }
}
