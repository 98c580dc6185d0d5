package com.zenvovel.ads.config2

/**
 * Something that can report whether it is currently available.
 */
internal interface Availability {
    /**
     * Callers may read this repeatedly; a value of true now does not guarantee it stays true
     * later.
     */
    val isAvailable: Boolean
}
