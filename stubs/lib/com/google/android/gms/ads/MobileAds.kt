// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): its initialiser and the load
// error. No ad network is reachable here, so initialising does nothing.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}
}

class LoadAdError(val code: Int) {
    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
