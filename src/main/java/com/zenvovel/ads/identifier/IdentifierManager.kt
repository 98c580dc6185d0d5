/*
 * Resolves a user identifier by asking each provider in priority order and keeping the first
 * non-null result. It then caches the result in memory and saves it to application preferences
 * under "userIdentifier". fetch returns the in-memory value when one is present. Otherwise it
 * awaits the shared Deferred from fetchAsync, which runs fetchAndCache on GlobalScope. fetchSync
 * and fetchUserId are wrappers around fetch.
 */
package com.zenvovel.ads.identifier

import android.content.Context
import com.zenvovel.ads.identifier.provider.GeneratedIdProvider
import com.zenvovel.ads.identifier.provider.HuaweiIdProvider
import com.zenvovel.ads.identifier.provider.PlayServicesIdProvider
import com.zenvovel.ads.identifier.provider.SettingsIdProvider
import com.zenvovel.ads.storage.preferences.applicationPreferences
import com.zenvovel.ads.util.mapTry
import com.zenvovel.ads.util.putObject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

object IdentifierManager {

    /**
     * The order sets priority: Play Services is asked first and the generated ID last.
     */
    @Suppress("DEPRECATION")
    private val providers = sequenceOf(
        PlayServicesIdProvider,
        HuaweiIdProvider,
        SettingsIdProvider,
        GeneratedIdProvider
    )

    private var cachedIdentifier: Identifier? = null
    /**
     * Once this is set, every later fetchAsync caller gets it back, so only the first caller's
     * context is used.
     */
    private var cachedFlow: Deferred<Identifier>? = null

    // Private methods

    private fun fetchAndCache(context: Context): Identifier {
        // first() throws if no non-null identifier reaches it.
        val identifier = providers
            .mapTry { it.getIdentifier(context) }
            .filterNotNull().first()

        cachedIdentifier = identifier
        saveIdentifier(context, identifier)
        return identifier
    }

    @Synchronized
    private fun saveIdentifier(context: Context, identifier: Identifier): Boolean = try {
        context.applicationPreferences { putObject("userIdentifier", identifier) }
        true
    } catch (e: Throwable) {
        false
    }

    // Public methods

    fun fetchSync(context: Context): Identifier = runBlocking {
        fetch(context)
    }

    fun fetchAsync(context: Context): Deferred<Identifier> = cachedFlow ?: GlobalScope.async {
        fetchAndCache(context)
    }.also { cachedFlow = it }

    suspend fun fetchUserId(context: Context) = fetch(context).id

    suspend fun fetch(context: Context): Identifier {
        val identifier = cachedIdentifier
        if (identifier != null) return identifier
        return fetchAsync(context).await()
    }

}
