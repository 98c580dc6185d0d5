package com.zenvovel.ads.network.consent

import android.content.Context
import androidx.core.content.edit

internal class SharedPrefsConsentStorage(context: Context) : ConsentStorage {
    private val preferences = context.getSharedPreferences("zenvovel_consent", Context.MODE_PRIVATE)

    /**
     * contains() keeps "never answered" (null) apart from a stored false.
     */
    override fun getConsent() =
        if (preferences.contains("consent")) preferences.getBoolean("consent", false) else null

    override fun id(): String? = preferences.getString("id", null)

    override fun sessionId(): String? = preferences.getString("sessionId", null)

    /**
     * One edit applies all three keys together; a null id or sessionId removes that key.
     */
    override fun store(consent: Boolean, id: String?, sessionId: String?) = preferences.edit {
        putBoolean("consent", consent)
        putString("id", id)
        putString("sessionId", sessionId)
    }
}
