package com.zenvovel.ads.helpers

import android.content.Context
import com.zenvovel.ads.collect.HashCollector

/**
 * Flag 0 loads no extra package details; only the names are kept and hashed.
 */
internal object InstalledApps {
    /**
     * Package names of the installed apps visible to this one, sent only as hashes.
     */
    fun collect(context: Context) = HashCollector.hashAll(
        context.packageManager.getInstalledPackages(0).map { it.packageName }
    )
}
