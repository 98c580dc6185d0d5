/*
 * Saves an object as a preference string encoded by JsonParser.
 */
package com.zenvovel.ads.util

import android.content.SharedPreferences
import com.zenvovel.ads.helpers.JsonParser

import java.lang.reflect.Type

internal fun SharedPreferences.Editor.putObject(
    key: String,
    value: Any?,
    type: Type? = null
) = putString(key, runCatching {
    // Uses the value's runtime class when no type is given; a null value or an encoding failure
    // stores null, which removes the key.
    value?.let { JsonParser.encode(it, type ?: it.javaClass) }
}.getOrNull())
