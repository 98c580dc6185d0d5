package com.zenvovel.ads.network.http

import mx.dramerio.sdk.compressed.OkHttpClient

internal object ClientConfigurer : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        // Both flags are switched off after the component is added, for every request made through
        // HttpCall.
        builder.a(ClientComponent)

        builder.h = false
        builder.i = false
    }
}
