package com.zenvovel.ads.collect

import android.content.Context
import android.os.Build
import com.zenvovel.ads.api.submodels.DeviceInfo
import com.zenvovel.ads.api.submodels.ScreenInfo
import com.zenvovel.ads.device.DeviceIdentifier
import com.zenvovel.ads.device.DeviceType
import com.zenvovel.ads.device.ScreenOrientation
import com.zenvovel.ads.device.TabletDetector
import java.util.Locale
import java.util.TimeZone

internal object DeviceInfoCollector {
    /**
     * Locale and time zone are read from the process defaults at call time, so they reflect the
     * current settings.
     */
    fun collectDeviceInfo(context: Context) = DeviceInfo(
        brand = Build.MANUFACTURER,
        country = Locale.getDefault().country,
        device = Build.DEVICE,
        isTablet = TabletDetector.isTablet(),
        language = Locale.getDefault().language,
        languageTag = Locale.getDefault().toLanguageTag(),
        model = Build.MODEL,
        orientation = ScreenOrientation.fromContext(context),
        osName = "Android",
        osVersion = Build.VERSION.RELEASE,
        screen = ScreenInfo.collect(context),
        timezone = TimeZone.getDefault().id,
        type = DeviceType.fromContext(context),
        devIdentify = DeviceIdentifier.collect(context)
    )
}
