package com.alratec.api.models

import com.google.gson.annotations.SerializedName as k17

/**
 * Each field starts as an empty string rather than null, so readers need no null checks.
 */
class Category {
    @k17("_id")
    val id: String = ""

    @k17("name")
    val name: String = ""

    @k17("thumb")
    val thumb: String = ""
}
