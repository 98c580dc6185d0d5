package com.zenvovel.ads.identifier

/**
 * limitAdTracking carries the user's ad tracking choice alongside the advertising id.
 */
data class Identifier(val id: String, val limitAdTracking: Boolean)
