/*
 * Hashes a string's UTF-8 bytes with a MessageDigest algorithm named by the caller.
 */
package com.zenvovel.ads.util

import java.security.MessageDigest

internal fun String.digest(algorithm: String): ByteArray =
    MessageDigest.getInstance(algorithm).digest(this.toByteArray())

internal fun String.digestToHex(algorithm: String) = digest(algorithm).encodeHex()
