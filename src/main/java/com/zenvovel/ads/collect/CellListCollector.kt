package com.zenvovel.ads.collect

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telephony.CellInfo
import android.telephony.TelephonyManager
import com.zenvovel.ads.api.submodels.CellularInfo
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.network.models.CellNetworkType
import com.zenvovel.ads.util.mapTry

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
internal object CellListCollector {

    /**
     * Any unexpected exception makes the whole CellularInfo null.
     */
    fun collectCellList(context: Context) = runCatching {

        var registeredCellInfo: List<CellInfo>? = null
        // Left null when the service is missing, in which case every telephony field below is
        // null.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

        // Cells are only read with data-collection consent; without it cellsInfo stays null but
        // carrier fields are still filled.
        if (ConsentManager.canCollectData(context) && telephonyManager != null) {
            // The cell list stays null if it can't be read
            registeredCellInfo = runCatching { telephonyManager.allCellInfo.filter { it.isRegistered } }
                .getOrNull()
        }

        // Computed once and passed to every cell so the signal helpers share one network type.
        val cellularNetworkType = if (telephonyManager != null)
            CellNetworkType.fromValue(telephonyManager.networkType)
        else null

        val operatorParts = getOperatorParts(telephonyManager)

        CellularInfo(
            carrierName = telephonyManager?.networkOperatorName,
            cellsInfo = registeredCellInfo?.mapTry {
                // mapTry is used so one failing cell does not drop the whole list.
                CellInfoCollector.collectCellInfo(it, cellularNetworkType)
            },
            carrierMobileCountryCode = operatorParts[0],
            carrierMobileNetworkCode = operatorParts[1],
            networkCountry = telephonyManager?.networkCountryIso,
            networkType = cellularNetworkType,
            simCountry = telephonyManager?.simCountryIso
        )

    }.getOrNull()

    /**
     * Always returns two entries, so indexes 0 and 1 are safe to read.
     */
    private fun getOperatorParts(telephonyManager: TelephonyManager?): List<String?> {
        // A null operator gives two nulls.
        val networkOperator = telephonyManager?.networkOperator ?: return listOf(null, null)
        // The first three characters are the country code and the rest the network code; for
        // example, "310260" splits into "310" and "260". Shorter strings are clamped: "31" gives
        // "31" and "".
        val i = minOf(3, networkOperator.length)
        return listOf(
            networkOperator.substring(0, i),
            networkOperator.substring(i)
        )
    }

}
