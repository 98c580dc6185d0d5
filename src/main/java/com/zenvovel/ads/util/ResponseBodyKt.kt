package com.zenvovel.ads.util

import com.zenvovel.ads.io.LongParser
import okhttp3.ResponseBody

/**
 * Reads the whole body, returning the number of bytes read.
 */
internal fun ResponseBody.consume() = source().readAll(LongParser())
