package com.zenvovel.ads.location

import android.content.Context
import android.location.Location
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.location2.FusedLocationProvider
import com.zenvovel.ads.location2.PlatformLocationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Every failure path here ends in a null location, never in a thrown exception.
 */
internal object LocationResolver {

    /**
     * Order sets priority: the fused provider is tried first, the plain provider only when the
     * fused one reports unavailable.
     */
    private fun getProviders(context: Context) = listOf(
        FusedLocationProvider(context),
        PlatformLocationProvider(context)
    )

    /**
     * Returns null when no provider is available, which callers pass on as a null location.
     */
    fun findAvailableProvider(context: Context) =
        getProviders(context).firstOrNull { it.isAvailable }

    /**
     * Asynchronously gets the last known location
     */
    suspend fun getLastLocation(context: Context): Location? {
        // Failures are swallowed and reported as a missing location
        val logErrors = false
        // Any throwable, including cancellation, becomes null, so callers cannot tell a failure
        // from a missing fix.
        return try {
            // A new provider list is built on each call, so availability reflects the current
            // state; no provider gives null.
            findAvailableProvider(context)?.getLastLocation()
        } catch (e: Throwable) {
            if (logErrors) ZenvovelLog.e(e.message, e)
            null
        }
    }

    /**
     * Synchronously gets the last known location
     */
    fun getLastLocationSync(context: Context, timeoutMs: Long = 5000) = runBlocking {
        // Blocks the calling thread for up to timeoutMs, 5000 by default; on timeout the result is
        // null, just as for a missing location.
        withTimeoutOrNull(timeoutMs) {
            // The timeout's cancellation lands in getLastLocation's catch, so the result is null
            // either way.
            getLastLocation(context)
        }
    }

    /**
     * Requests a single location update
     */
    suspend fun requestLocation(context: Context): Location? {
        // Failures are swallowed and reported as a missing location
        val logErrors = false
        return try {
            // Waits for a new fix rather than a cached one, and has no timeout of its own.
            findAvailableProvider(context)?.requestLocation()
        } catch (e: Throwable) {
            if (logErrors) ZenvovelLog.e(e.message, e)
            null
        }
    }

}
