/*
 * Runs a block on a TypedArray, then recycles it.
 */
package com.zenvovel.ads.util

import android.content.res.TypedArray

internal inline fun TypedArray.use(block: (styles: TypedArray) -> Unit) {
    block(this)
    recycle()
}
