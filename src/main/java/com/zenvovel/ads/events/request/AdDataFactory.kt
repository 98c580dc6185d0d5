/*
 * Assembles the AdData payload from the collectors, and looks up the device's last location only
 * when the consent check allows collection.
 */
package com.zenvovel.ads.events.request

import android.content.Context
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.collect.AppInfoCollector
import com.zenvovel.ads.collect.BatteryCollector
import com.zenvovel.ads.collect.CellListCollector
import com.zenvovel.ads.collect.DeviceInfoCollector
import com.zenvovel.ads.collect.LocationCollector
import com.zenvovel.ads.collect.SystemInfoCollector
import com.zenvovel.ads.collect.UserCollector
import com.zenvovel.ads.events.model.AdData
import com.zenvovel.ads.location.LocationResolver

internal object AdDataFactory {

    /**
     *  Create ad data
     */
    fun createAdData(context: Context, extrasAsJson: Any?): AdData {
        // Here consent gates only the location lookup; the other collectors are called regardless
        // of this flag.
        val canCollect = ConsentManager.canCollectData(context)

        val lastLocation = if (canCollect)
            LocationResolver.getLastLocationSync(context)
        else null

        // Arguments are positional, so their order must match the AdData constructor. A null
        // location leaves that field null, and the extras object is passed through unchanged.
        return AdData(
            AppInfoCollector.collectAppInfo(context),
            BatteryCollector.collectBattery(context),
            CellListCollector.collectCellList(context),
            DeviceInfoCollector.collectDeviceInfo(context),
            extrasAsJson,
            lastLocation?.let { LocationCollector.collect(context, it, true) },
            SystemInfoCollector.collectSystemInfo(context),
            UserCollector.collect(context)
        )
    }

}
