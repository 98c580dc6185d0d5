/*
 * Holds one category parsed by Gson, with the JSON key _id mapped to id.
 */
package com.alratec.api.models

import com.google.gson.annotations.SerializedName

class Category {
    @SerializedName("_id")
    val id: String = ""

    @SerializedName("name")
    val name: String = ""

    @SerializedName("thumb")
    val thumb: String = ""
}
