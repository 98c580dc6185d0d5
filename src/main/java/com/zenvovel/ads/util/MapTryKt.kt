package com.zenvovel.ads.util

/**
 * Maps each element, yielding null where the block throws.
 */
internal fun <T, R> Sequence<T>.mapTry(block: (it: T) -> R): Sequence<R?> {
    // Lazy, so the block runs and failures are absorbed only as elements are pulled.
    return map { runCatching { block(it) }.getOrNull() }
}

/**
 * Maps each element, skipping those where the block throws or returns null.
 */
internal fun <T, R> Collection<T>.mapTry(block: (it: T) -> R): List<R> {
    // Unlike the Sequence variant, failed and null results are dropped rather than kept as null.
    return mapNotNull { runCatching { block(it) }.getOrNull() }
}
