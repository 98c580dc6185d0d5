package com.zenvovel.ads.events.request

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.telephony.TelephonyManager
import com.zenvovel.ads.cellular.CellType
import com.zenvovel.ads.network.consent.SharedPrefsConsentStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdDataFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUpDevice() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
        )
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 19.43; longitude = -99.13; accuracy = 12f
        })
        shadowOf(context.getSystemService(TelephonyManager::class.java)).apply {
            setNetworkOperator("310260")
            setNetworkOperatorName("Carrier")
            setAllCellInfo(listOf(CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(77).build()).build()))
        }
    }

    @Test
    fun z2_createAdDataFillsEachSectionFromTheDevice() {
        SharedPrefsConsentStorage(context).store(true, "consent-1", "session-1")

        val data = AdDataFactory.createAdData(context, "extras")

        assertEquals(context.packageName, data.app.bundle)
        assertEquals(20, data.battery!!.level)
        assertEquals(31.5f, data.battery!!.temperature)
        val cellular = data.cellular!!
        assertEquals(listOf("Carrier", "310", "260"),
            listOf(cellular.carrierName, cellular.carrierMobileCountryCode, cellular.carrierMobileNetworkCode))
        assertEquals(CellType.LTE, cellular.cellsInfo!!.single().type)
        assertEquals(77, cellular.cellsInfo!!.single().identity!!["ci"])
        assertEquals("Android", data.device.osName)
        assertEquals("extras", data.extras)
        assertEquals(19.43, data.location!!.latitude, 0.0)
        assertEquals(12f, data.location!!.accuracy)
        assertEquals("consent-1", data.system!!.consentId)
        assertNotNull(data.user.id)
    }

    @Test
    fun z2_withoutConsentLocationAndCellsAreLeftOut() {
        SharedPrefsConsentStorage(context).store(false, "consent-1", "session-1")

        val data = AdDataFactory.createAdData(context, null)

        assertNull(data.location)
        assertNull(data.cellular!!.cellsInfo)
        assertEquals("Carrier", data.cellular!!.carrierName)
    }
}
