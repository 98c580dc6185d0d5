package com.zenvovel.ads.util

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Enqueues the call and suspends until it answers; an unsuccessful answer gives null.
 */
internal suspend fun Call.await(): Response? = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            // A successful response goes to the caller, who must close it.
            if (response.isSuccessful) return continuation.resume(response)
            // An unsuccessful body is closed here, since the caller only gets null.
            response.close()
            continuation.resume(null)
        }

        override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)
    })
}
