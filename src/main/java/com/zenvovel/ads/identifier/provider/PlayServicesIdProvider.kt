package com.zenvovel.ads.identifier.provider

import android.content.Context
import com.zenvovel.ads.identifier.Identifier
import mx.dramerio.sdk.compressed.zo0

@Suppress("SpellCheckingInspection")
internal object PlayServicesIdProvider : IdentifierProvider {

    override fun getIdentifier(context: Context): Identifier? {
        // A null result means no identifier, letting the next provider run.
        val adIdInfo = zo0.a(context) ?: return null
        return Identifier(adIdInfo.a, adIdInfo.b)
    }

}
