package com.zenvovel.ads.privacy

import android.content.Context
import com.zenvovel.ads.identifier.IdentifierManager

/**
 * Asks IdentifierManager on every call; nothing is cached here.
 */
internal object AdTrackingLimit {
    /**
     * The user's choice comes with the advertising identifier.
     */
    fun isLimited(context: Context) = IdentifierManager.fetchSync(context).limitAdTracking
}
