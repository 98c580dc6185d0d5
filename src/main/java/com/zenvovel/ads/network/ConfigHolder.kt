package com.zenvovel.ads.network

import com.zenvovel.ads.config.Config

// Always null; no value is provided for it
internal val instance: Config? = null
