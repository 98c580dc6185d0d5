package com.zenvovel.ads.helpers

import com.google.gson.Gson
import java.lang.reflect.Type

private val gson by lazy { Gson() }

/**
 * The SDK's one Gson; field names follow @SerializedName.
 */
internal fun provideGson(): Gson = gson

internal object JsonParser {
    fun toJson(value: Any?): String = gson.toJson(value)

    fun fromJson(json: String, type: Type): Any? = gson.fromJson(json, type)

    /**
     * The explicit type keeps generic parameters that the value's runtime class alone would lose.
     */
    fun encode(value: Any, type: Type): String = gson.toJson(value, type)
}
