/*
 * Carries one optional entityId value read from JSON by Gson.
 */
package com.alratec.api.models

import com.google.gson.annotations.SerializedName

data class HuwiInstagramUserModel(
    @SerializedName("entityId")
    val entityId: String? = null,
)
