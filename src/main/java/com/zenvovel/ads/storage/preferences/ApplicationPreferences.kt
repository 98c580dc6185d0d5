package com.zenvovel.ads.storage.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal val Context.applicationPreferences: SharedPreferences
    get() = getSharedPreferences("zenvovel", Context.MODE_PRIVATE)

/**
 * edit() applies asynchronously by default, so the write may not be on disk when this returns.
 */
internal fun Context.applicationPreferences(block: SharedPreferences.Editor.() -> Unit) =
    applicationPreferences.edit(action = block)
