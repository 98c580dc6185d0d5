/*
 * Supplies a random UUID that is created on first use and read back from application preferences
 * under "zenvovelId" afterwards, so the value stays the same across restarts. It never returns
 * null and always reports tracking as not limited.
 */
package com.zenvovel.ads.identifier.provider

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zenvovel.ads.identifier.Identifier
import com.zenvovel.ads.storage.preferences.applicationPreferences
import java.util.UUID

internal object GeneratedIdProvider : IdentifierProvider {

    override fun getIdentifier(context: Context): Identifier {
        val preferences = context.applicationPreferences
        val id = preferences.getString("zenvovelId", null) ?: generateId(preferences)
        return Identifier(id, false)
    }

    private fun generateId(preferences: SharedPreferences) = randomId().also { id ->
        preferences.edit {
            putString("zenvovelId", id)
        }
    }

    private fun randomId() = UUID.randomUUID().toString()

}
