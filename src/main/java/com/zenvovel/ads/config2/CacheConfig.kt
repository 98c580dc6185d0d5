/*
 * Holds an interval, and its label is the object rendered once to JSON, with the transient
 * delegate left out.
 */
package com.zenvovel.ads.config2

import com.zenvovel.ads.helpers.JsonParser
import com.google.gson.annotations.SerializedName

internal open class CacheConfig(
    @SerializedName("interval")
    val interval: Long
) {

    // Public

    @delegate:Transient
    val label by lazy {
        JsonParser.toJson(this)
    }

}
