package com.zenvovel.ads.util

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.os.Build.VERSION_CODES.Q
import android.os.Build.VERSION_CODES.R
import android.telephony.CellInfo
import android.telephony.CellSignalStrength
import android.telephony.CellSignalStrengthCdma
import android.telephony.CellSignalStrengthGsm
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthNr
import com.zenvovel.ads.network.models.CellNetworkType

// Each value is null where the radio type or the SDK level has no public getter for it, and where
// the platform reports it unavailable.

private fun Int?.available() = this?.takeIf { it != CellInfo.UNAVAILABLE }

/**
 * available() also maps CellInfo.UNAVAILABLE, which is Integer.MAX_VALUE, to null.
 */
internal val CellSignalStrength.rssi: Int?
    get() = when {
        // LTE rssi needs API 29; GSM rssi needs API 30.
        SDK_INT >= Q && this is CellSignalStrengthLte -> rssi
        SDK_INT >= R && this is CellSignalStrengthGsm -> rssi
        else -> null
    }.available()

internal val CellSignalStrength.rsrp: Int?
    get() = when {
        SDK_INT >= O && this is CellSignalStrengthLte -> rsrp
        // For NR the SS reference signal values fill rsrp and rsrq.
        SDK_INT >= Q && this is CellSignalStrengthNr -> ssRsrp
        else -> null
    }.available()

internal val CellSignalStrength.rsrq: Int?
    get() = when {
        SDK_INT >= O && this is CellSignalStrengthLte -> rsrq
        SDK_INT >= Q && this is CellSignalStrengthNr -> ssRsrq
        else -> null
    }.available()

internal val CellSignalStrength.snr: Int?
    get() = when {
        // CDMA getters exist on every supported level, so there is no SDK check; the EVDO value is
        // used as snr.
        this is CellSignalStrengthCdma -> evdoSnr
        SDK_INT >= Q && this is CellSignalStrengthNr -> ssSinr
        else -> null
    }.available()

internal val CellSignalStrength.cqi: Int?
    get() = (if (SDK_INT >= O && this is CellSignalStrengthLte) cqi else null).available()

internal val CellSignalStrength.bitErrorRate: Int?
    get() = (if (SDK_INT >= Q && this is CellSignalStrengthGsm) bitErrorRate else null).available()

internal val CellSignalStrength.timingAdvance: Int?
    get() = when {
        // LTE timingAdvance needs no SDK check; the GSM getter needs API 26.
        this is CellSignalStrengthLte -> timingAdvance
        SDK_INT >= O && this is CellSignalStrengthGsm -> timingAdvance
        else -> null
    }.available()

/**
 * Only read while the device is on an LTE network.
 */
internal fun CellSignalStrength.lteRssnr(networkType: CellNetworkType): Int? =
    (if (networkType == CellNetworkType.LTE && SDK_INT >= O && this is CellSignalStrengthLte) rssnr
    else null).available()
