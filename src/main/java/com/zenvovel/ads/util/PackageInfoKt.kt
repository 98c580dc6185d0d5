package com.zenvovel.ads.util

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Build.VERSION.SDK_INT

@TargetApi(Build.VERSION_CODES.P)
internal fun PackageInfo.compatVersionCode() =
    if (SDK_INT >= Build.VERSION_CODES.P) longVersionCode else versionCode.toLong()

/**
 * This app's package info, or null when it can't be read.
 */
internal fun getPackageInfo(context: Context, flags: Int): PackageInfo? = runCatching {
    context.packageManager.getPackageInfo(context.packageName, flags)
}.getOrNull()
