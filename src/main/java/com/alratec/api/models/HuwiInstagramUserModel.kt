package com.alratec.api.models

import mx.dramerio.sdk.compressed.k17

/**
 * Carries only entityId, and it defaults to null, so callers must handle its absence.
 */
data class HuwiInstagramUserModel(
    @k17("entityId")
    val entityId: String? = null,
)
