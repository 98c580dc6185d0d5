package com.zenvovel.ads.request

/**
 * A null message is passed on unchanged to Exception.
 */
internal class ApiException(message: String?) : Exception(message)
