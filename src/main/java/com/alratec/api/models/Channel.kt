/*
 * Holds one channel, either parsed by Gson from the API or filled in by hand from the local
 * favorites table. Every field is mutable, and most are nullable so that absent JSON keys stay
 * null.
 */
package com.alratec.api.models

import com.google.gson.annotations.SerializedName

class Channel {
    @SerializedName("_id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("url")
    var url: String? = null

    /**
     * When the object comes from the constructor, thumb starts empty and adults starts false
     * rather than null.
     */
    @SerializedName("thumb")
    var thumb: String = ""

    @SerializedName("adults")
    var adults: Boolean = false

    @SerializedName("referer")
    var referer: String?  = null

    @SerializedName("drm_scheme")
    var drm_scheme: String? = null

    @SerializedName("drm_license_url")
    var drm_license_url: String? = null

    @SerializedName("cookies")
    var cookies: String? = null

    @SerializedName("headers")
    var headers: String? = null

    @SerializedName("useragent")
    var useragent: String? = null

    @SerializedName("cast")
    var cast: String? = null

}
