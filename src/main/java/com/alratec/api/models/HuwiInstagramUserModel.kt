package com.alratec.api.models

import com.google.gson.annotations.SerializedName as k17

/**
 * Carries only entityId, and it defaults to null, so callers must handle its absence.
 */
data class HuwiInstagramUserModel(
    @k17("entityId")
    val entityId: String? = null,
)
