package com.alratec.api.models

import com.google.gson.annotations.SerializedName as k17

/**
 * Only thumb and adults are non-null; every other field starts as null and must be checked before
 * use.
 */
class Channel {
    @k17("_id")
    var id: String? = null

    @k17("name")
    var name: String? = null

    @k17("url")
    var url: String? = null

    /**
     * Favorites rows read from the local database fill only id, thumb and name, so the remaining
     * fields stay at these defaults.
     */
    @k17("thumb")
    var thumb: String = ""

    @k17("adults")
    var adults: Boolean = false

    @k17("referer")
    var referer: String?  = null

    @k17("drm_scheme")
    var drm_scheme: String? = null

    @k17("drm_license_url")
    var drm_license_url: String? = null

    @k17("cookies")
    var cookies: String? = null

    @k17("headers")
    var headers: String? = null

    @k17("useragent")
    var useragent: String? = null

    @k17("cast")
    var cast: String? = null

}
