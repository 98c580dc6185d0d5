package com.zenvovel.ads.network

import android.net.Uri

internal object MarketUrlMapper {

    // region Public methods

    /**
     * Take an URI and map it to a market:// URI if
     * it is a valid Google Play Store URI.
     */
    fun resolveMarketUri(uri: Uri): Uri {
        return when (uri.host) {
            "market.android.com",
            "play.google.com" -> Uri.parse("market://details?id=${uri.getQueryParameter("id")}")
            else -> uri
        }
    }

    /**
     * Parse a [String] url and resolve it to an [Uri]
     * taking care of any market-related resolution.
     */
    fun resolveUrl(url: String): Uri {
        val uri = Uri.parse(url)
        return resolveMarketUri(uri)
    }

    // endregion

}
