package com.zenvovel.ads.network

import mx.dramerio.sdk.compressed.qi7

// Always null; no value is provided for it
internal val instance: qi7? = null
