package com.zenvovel.ads.io

import okio.Sink
import okio.blackholeSink

/**
 * Discards what it is given; readAll counts the bytes.
 */
internal class LongParser : Sink by blackholeSink()
