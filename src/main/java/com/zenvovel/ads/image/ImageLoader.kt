package com.zenvovel.ads.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.zenvovel.ads.network.http.ImageStreamSource
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(DelicateCoroutinesApi::class)
internal object ImageLoader {

    /**
     * Loads an image from the given URL.
     *
     * @param context The current context.
     * @param url The target URL.
     *
     * @return The corresponding bitmap, or null if we failed to fetch it.
     */
    suspend fun load(context: Context, url: String): Bitmap? {
        // A URL that yields no request ends the load early with null, and no fetch is made.
        val request = ImageStreamSource.createRequest(url) ?: return null
        val stream = ImageStreamSource.fetch(context, request)
        // A failed fetch and an undecodable stream both give null.
        return stream?.let { BitmapFactory.decodeStream(it) }
    }

    /**
     * Loads an image from the given URL, asynchronously.
     *
     * @param context The current context.
     * @param url The target URL.
     * @param callback The callback to invoke when the image has been retrieved
     * or `null` in case of failure to load it.
     */
    fun loadAsync(
        context: Context,
        url: String,
        callback: ((Bitmap?) -> Unit)?
    ) {
        // The work runs in the global scope, so it is not cancelled with any screen and may finish
        // after the caller is gone.
        GlobalScope.launch(Dispatchers.IO) {
            val res = load(context, url)
            // The callback always runs on the main thread, so it can touch views.
            withContext(Dispatchers.Main) {
                callback?.invoke(res)
            }
        }
    }

    /**
     * Loads an image from the given URL inside the given [ImageView].
     *
     * @param view The image view that the image should be loaded into.
     * @param url The target URL.
     * @param callback The callback to invoke when the image has been
     * retrieved (or not).
     */
    fun loadInto(
        view: ImageView,
        url: String,
        callback: ((Boolean) -> Unit)?
    ) {
        loadAsync(view.context, url) {
            // On failure the bitmap is null, which clears any image the view showed before.
            view.setImageBitmap(it)
            if (callback != null) callback(it != null)
        }
    }
}
