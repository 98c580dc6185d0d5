package com.zenvovel.ads.web

import android.graphics.Bitmap
import android.webkit.WebChromeClient

/**
 * Supplies a 10x10 ARGB_8888 bitmap as the video poster, so a video without a poster gets a tiny
 * blank image instead of the default one.
 */
internal class DefaultPosterChromeClient : WebChromeClient() {
    // A small blank bitmap is used as the default video poster
    override fun getDefaultVideoPoster(): Bitmap = Bitmap.createBitmap(
        10, 10, Bitmap.Config.ARGB_8888
    )
}
