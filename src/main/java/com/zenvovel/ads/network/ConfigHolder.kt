package com.zenvovel.ads.network

import com.zenvovel.ads.config.Config as qi7

// Always null; no value is provided for it
internal val instance: qi7? = null
