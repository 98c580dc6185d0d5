package com.zenvovel.ads.identifier.provider

import android.content.Context
import com.zenvovel.ads.identifier.Identifier

/**
 * Provides a way to retrieve an identifier.
 */
internal interface IdentifierProvider {
    /**
     * Returns null when this source has no identifier to offer.
     */
    fun getIdentifier(context: Context): Identifier?
}
