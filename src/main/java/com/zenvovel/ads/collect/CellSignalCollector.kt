package com.zenvovel.ads.collect

import android.annotation.TargetApi
import android.os.Build
import android.telephony.CellSignalStrength
import com.zenvovel.ads.api.submodels.CellSignalData
import com.zenvovel.ads.network.models.CellNetworkType
import com.zenvovel.ads.util.bitErrorRate
import com.zenvovel.ads.util.cqi
import com.zenvovel.ads.util.lteRssnr
import com.zenvovel.ads.util.rsrp
import com.zenvovel.ads.util.rsrq
import com.zenvovel.ads.util.rssi
import com.zenvovel.ads.util.snr
import com.zenvovel.ads.util.timingAdvance

internal object CellSignalCollector {
    /**
     * Several fields come from extension helpers imported from the util package.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun collectSignalStrength(
        cellSignalStrength: CellSignalStrength,
        networkType: CellNetworkType?
    ) = CellSignalData(
        asu = cellSignalStrength.asuLevel,
        rssi = cellSignalStrength.rssi,
        rsrp = cellSignalStrength.rsrp,
        lteRssnr = networkType?.let { cellSignalStrength.lteRssnr(it) },
        lteRsrq = cellSignalStrength.rsrq,
        level = cellSignalStrength.level,
        snr = cellSignalStrength.snr,
        cqi = cellSignalStrength.cqi,
        dBm = cellSignalStrength.dbm,
        bitErrorRate = cellSignalStrength.bitErrorRate,
        timingAdvance = cellSignalStrength.timingAdvance
    )

}
