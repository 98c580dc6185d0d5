package com.zenvovel.ads.collect

import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import com.zenvovel.ads.api.submodels.CellData
import com.zenvovel.ads.cellular.CellConnection
import com.zenvovel.ads.cellular.CellType
import com.zenvovel.ads.network.models.CellNetworkType

internal object CellInfoCollector {

    /**
     * Each field is resolved separately, so an unrecognized cell type yields null identity, signal
     * or type without failing the others.
     */
    fun collectCellInfo(cellInfo: CellInfo, networkType: CellNetworkType?) = CellData(
        connectionStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            cellInfo.cellConnectionStatus.let { CellConnection.fromValue(it) }
        else null,
        identity = when {
            // TD-SCDMA and NR cell info classes are only checked on Android Q and later, and are
            // tested before the older types.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoTdscdma ->
                CellIdentityCollector.collectCellIdentity(cellInfo.cellIdentity)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoNr ->
                CellIdentityCollector.collectCellIdentity(cellInfo.cellIdentity)
            cellInfo is CellInfoCdma ->
                CellIdentityCollector.collectCellIdentity(cellInfo.cellIdentity)
            cellInfo is CellInfoGsm ->
                CellIdentityCollector.collectCellIdentity(cellInfo.cellIdentity)
            cellInfo is CellInfoLte ->
                CellIdentityCollector.collectCellIdentity(cellInfo.cellIdentity)
            cellInfo is CellInfoWcdma ->
                CellIdentityCollector.collectCellIdentity(cellInfo.cellIdentity)
            else -> null
        },
        signal = when {
            // There is no TD-SCDMA branch here, so TD-SCDMA cells always get a null signal.
            cellInfo is CellInfoCdma ->
                CellSignalCollector.collectSignalStrength(cellInfo.cellSignalStrength, networkType)
            cellInfo is CellInfoGsm ->
                CellSignalCollector.collectSignalStrength(cellInfo.cellSignalStrength, networkType)
            cellInfo is CellInfoLte ->
                CellSignalCollector.collectSignalStrength(cellInfo.cellSignalStrength, networkType)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoNr ->
                CellSignalCollector.collectSignalStrength(cellInfo.cellSignalStrength, networkType)
            cellInfo is CellInfoWcdma ->
                CellSignalCollector.collectSignalStrength(cellInfo.cellSignalStrength, networkType)
            else -> null
        },
        type = when {
            cellInfo is CellInfoCdma -> CellType.CDMA
            cellInfo is CellInfoGsm -> CellType.GSM
            cellInfo is CellInfoLte -> CellType.LTE
            // NR and TD-SCDMA are reported only on Android Q and later; otherwise they fall
            // through to WCDMA or null.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoNr ->
                CellType.NR
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoTdscdma ->
                CellType.TDSCDMA
            cellInfo is CellInfoWcdma -> CellType.WCDMA
            else -> null
        }
    )

}
