package com.zenvovel.ads.collect

import com.zenvovel.ads.api.submodels.HashInfo
import com.zenvovel.ads.util.digestToHex
import com.zenvovel.ads.util.mapTry

internal object HashCollector {

    /**
     * A null value gives null; otherwise the MD5 and SHA-1 hex digests of the same string.
     */
    fun hashPair(value: String?): HashInfo? = value?.let {
        HashInfo(
            md5 = it.digestToHex("MD5"),
            sha1 = it.digestToHex("SHA-1")
        )
    }

    /**
     * A null or empty list gives null, never an empty list.
     */
    fun hashAll(values: List<String>?): List<HashInfo?>? = values
        ?.takeIf { it.isNotEmpty() }
        ?.mapTry { hashPair(it) }

}
