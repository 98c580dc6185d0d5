package com.zenvovel.ads.collect

import android.os.Build
import android.telephony.TelephonyManager
import com.zenvovel.ads.api.submodels.HashInfo
import com.zenvovel.ads.cellular.CellType
import com.zenvovel.ads.network.models.CellNetworkType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.CellIdentityNrBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellInfoNrBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CollectorsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun shortOperatorCodeIsClampedToCountryPart() {
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkOperator("31")

        val cellular = CellListCollector.collectCellList(context)!!

        assertEquals("31", cellular.carrierMobileCountryCode)
        assertEquals("", cellular.carrierMobileNetworkCode)
    }

    @Test
    fun nrCellsAreTypedOnlyFromAndroidQ() {
        val nr = CellInfoNrBuilder.newBuilder()
            .setCellIdentity(CellIdentityNrBuilder.newBuilder().setNci(5L).build()).build()
        val onQ = CellInfoCollector.collectCellInfo(nr, CellNetworkType.NR)
        assertEquals(CellType.NR, onQ.type)
        assertEquals(5L, onQ.identity!!["nci"])

        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        val onP = try {
            CellInfoCollector.collectCellInfo(nr, CellNetworkType.NR)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertNull(onP.type)
        assertNull(onP.identity)
        assertNotNull(onP.signal)
    }

    @Test
    fun lteRssnrIsReadOnlyOnAnLteNetwork() {
        val lte = CellInfoLteBuilder.newBuilder()
            .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRssnr(12).build()).build()

        assertEquals(12, CellInfoCollector.collectCellInfo(lte, CellNetworkType.LTE).signal!!.lteRssnr)
        assertNull(CellInfoCollector.collectCellInfo(lte, CellNetworkType.NR).signal!!.lteRssnr)
    }

    @Test
    fun hashesAreNullForNullValuesAndEmptyLists() {
        assertEquals(
            HashInfo("900150983cd24fb0d6963f7d28e17f72", "a9993e364706816aba3e25717850c26c9cd0d89d"),
            HashCollector.hashPair("abc")
        )
        assertNull(HashCollector.hashPair(null))
        assertNull(HashCollector.hashAll(null))
        assertNull(HashCollector.hashAll(emptyList()))
    }
}
