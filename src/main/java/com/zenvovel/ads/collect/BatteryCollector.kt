package com.zenvovel.ads.collect

import android.content.Context
import com.zenvovel.ads.api.submodels.BatteryInfo
import com.zenvovel.ads.battery.BatteryReader

/**
 * Wraps every battery read in one block.
 */
internal object BatteryCollector {

    /**
     * Any failure from BatteryReader makes the whole result null, never a partial BatteryInfo.
     */
    fun collectBattery(context: Context) = runCatching {

        val reader = BatteryReader(context)

        BatteryInfo(
            level = reader.level(),
            status = reader.status(),
            temperature = reader.temperature(),
            health = reader.health(),
            voltage = reader.voltage()
        )

    }.getOrNull()
}
