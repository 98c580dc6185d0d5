package com.zenvovel.ads.util

/**
 * Two lowercase digits per byte, sign ignored: byte -1 gives "ff".
 */
internal fun ByteArray.encodeHex() = joinToString("") { "%02x".format(it) }
