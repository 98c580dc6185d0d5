/*
 * Rejects null or empty strings with IllegalArgumentException; the vararg form stops at the first
 * bad value.
 */
package com.zenvovel.ads.util

internal fun requireNotEmpty(value: String?): String =
    requireNotNull(value?.takeIf { it.isNotEmpty() }) { "Required value was null or empty." }

internal fun requireAllNotEmpty(vararg values: String?) {
    values.forEach { requireNotEmpty(it) }
}
