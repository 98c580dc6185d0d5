package com.zenvovel.ads.collect

import android.content.Context
import com.zenvovel.ads.api.submodels.AppInfo
import com.zenvovel.ads.api.submodels.NetworkInfo
import com.zenvovel.ads.helpers.InstalledApps
import com.zenvovel.ads.privacy.AdTrackingLimit
import com.zenvovel.ads.util.compatVersionCode
import com.zenvovel.ads.util.getPackageInfo

internal object AppInfoCollector {
    /**
     * Version fields are null when package info can't be read; the SDK version reported is fixed
     * here.
     */
    fun collectAppInfo(context: Context): AppInfo {
        val pkgInfo = getPackageInfo(context, 0)
        return AppInfo(
            bundle = context.packageName,
            networkInfo = NetworkInfo.collect(context),
            limitAdTracking = AdTrackingLimit.isLimited(context),
            packages = InstalledApps.collect(context),
            sdkVersion = "1.0.4",
            versionCode = pkgInfo?.compatVersionCode(),
            versionName = pkgInfo?.versionName
        )
    }
}
