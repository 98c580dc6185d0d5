package com.zenvovel.ads

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.zenvovel.ads.api.submodels.HashInfo
import com.zenvovel.ads.cellular.CellType
import com.zenvovel.ads.collect.CellInfoCollector
import com.zenvovel.ads.collect.CellListCollector
import com.zenvovel.ads.collect.HashCollector
import com.zenvovel.ads.events.request.AdDataFactory
import com.zenvovel.ads.identifier.Identifier
import com.zenvovel.ads.identifier.IdentifierManager
import com.zenvovel.ads.location.LocationResolver
import com.zenvovel.ads.network.consent.SharedPrefsConsentStorage
import com.zenvovel.ads.network.models.CellNetworkType
import com.zenvovel.ads.storage.preferences.applicationPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellIdentityNrBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellInfoNrBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceDataTest {
    private val context = RuntimeEnvironment.getApplication()
    private val locations = shadowOf(context.getSystemService(LocationManager::class.java))
    private val telephony = shadowOf(context.getSystemService(TelephonyManager::class.java))

    private fun fix(latitude: Double) = Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude }

    /** A fresh start of the SDK: no identifier fetched in this process yet. */
    @Before
    fun setUpDevice() {
        // Clears the in-memory identifier and its flow, so the next fetch must read settings or
        // saved preferences.
        ReflectionHelpers.setStaticField(IdentifierManager::class.java, "cachedIdentifier", null)
        ReflectionHelpers.setStaticField(IdentifierManager::class.java, "cachedFlow", null)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // This last known fix of 19.43 is what the data and location tests expect.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(19.43))
    }

    @Test
    fun z2_createAdDataFillsEachSectionFromTheDevice() {
        // Level 40 on a scale of 200 gives 40 / 200 = 20 percent.
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 200))
        // The first three digits are the country code (310), the rest the network code (260).
        telephony.setNetworkOperator("310260")
        telephony.setAllCellInfo(listOf(CellInfoLteBuilder.newBuilder().setRegistered(true)
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(77).build()).build()))
        // Consent granted, so location and the cell list may be collected.
        SharedPrefsConsentStorage(context).store(true, "consent-1", "session-1")

        val data = AdDataFactory.createAdData(context, "extras")
        val cell = data.cellular!!.cellsInfo!!.single()
        assertEquals(context.packageName, data.app.bundle)
        assertEquals(20, data.battery!!.level)
        assertEquals(listOf("310", "260"), listOf(data.cellular!!.carrierMobileCountryCode, data.cellular!!.carrierMobileNetworkCode))
        assertEquals(listOf(CellType.LTE, 77), listOf(cell.type, cell.identity!!["ci"]))
        assertEquals("Android", data.device.osName)
        assertEquals(19.43, data.location!!.latitude, 0.0)
        assertEquals("consent-1", data.system!!.consentId)
        // The user section holds the same identifier a direct fetch gives.
        assertEquals(IdentifierManager.fetchSync(context), data.user)

        // Withdrawn consent drops location and the cell list, but the cellular section itself
        // stays.
        SharedPrefsConsentStorage(context).store(false, "consent-1", "session-2")
        val denied = AdDataFactory.createAdData(context, null)
        assertNull(denied.location)
        assertNull(denied.cellular!!.cellsInfo)
    }

    @Test
    fun z9_storedAdvertisingIdSettingWinsOnlyWithItsLimitFlag() {
        Settings.Secure.putString(context.contentResolver, "advertising_id", "ad-123")
        // A stored advertising id without the limit flag set is not used.
        assertNotEquals("ad-123", IdentifierManager.fetchSync(context).id)

        // Clears the cached identifier so the next fetch reads settings again.
        setUpDevice()
        Settings.Secure.putInt(context.contentResolver, "limit_ad_tracking", 1)
        assertEquals(Identifier("ad-123", true), IdentifierManager.fetchSync(context))
    }

    @Test
    fun z9_generatedIdIsMadeOnceKeptAndSaved() {
        val first = IdentifierManager.fetchSync(context)
        // With the cache cleared, the same id can only come from saved preferences.
        setUpDevice()
        assertEquals(first, IdentifierManager.fetchSync(context))
        assertTrue(context.applicationPreferences.getString("userIdentifier", null)!!.contains(first.id))
    }

    @Test
    fun z10_platformProviderGivesLastLocationAndSingleUpdate() {
        assertEquals(19.43, LocationResolver.getLastLocationSync(context)!!.latitude, 0.0)

        // Unconfined runs the request on this thread up to its first suspension; getCompleted
        // throws if it is not done, hence the opt-in.
        val request = CoroutineScope(Dispatchers.Unconfined).async { LocationResolver.requestLocation(context) }
        // Lets the location listener be registered before the update is sent.
        ShadowLooper.idleMainLooper()
        locations.simulateLocation(fix(20.5))
        ShadowLooper.idleMainLooper()
        assertEquals(20.5, request.getCompleted()!!.latitude, 0.0)

        val ended = CoroutineScope(Dispatchers.Unconfined).async { LocationResolver.requestLocation(context) }
        ShadowLooper.idleMainLooper()
        // Turning the provider off while waiting ends the request with null instead of leaving it
        // hanging.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        ShadowLooper.idleMainLooper()
        assertNull(ended.getCompleted())
    }

    @Test
    fun shortOperatorCodeIsClampedToCountryPart() {
        // "31" is shorter than a three-digit country code, so it is kept whole and the network
        // code is empty.
        telephony.setNetworkOperator("31")
        val cellular = CellListCollector.collectCellList(context)!!
        assertEquals(listOf("31", ""), listOf(cellular.carrierMobileCountryCode, cellular.carrierMobileNetworkCode))
    }

    @Test
    fun nrCellsAreTypedOnlyFromAndroidQAndLteRssnrOnlyOnLte() {
        val nr = CellInfoNrBuilder.newBuilder()
            .setCellIdentity(CellIdentityNrBuilder.newBuilder().setNci(5L).build()).build()
        assertEquals(listOf(CellType.NR, 5L), CellInfoCollector.collectCellInfo(nr, null).let { listOf(it.type, it.identity!!["nci"]) })
        val sdk = Build.VERSION.SDK_INT
        // Pretends to run on P; NR cells get a type and identity only from Q. Restored in finally
        // so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        val onP = try { CellInfoCollector.collectCellInfo(nr, null) } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(listOf(null, null), listOf(onP.type, onP.identity))

        val lte = CellInfoLteBuilder.newBuilder()
            .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRssnr(12).build()).build()
        assertEquals(12, CellInfoCollector.collectCellInfo(lte, CellNetworkType.LTE).signal!!.lteRssnr)
        // RSSNR is reported only when the network type is LTE, even for an LTE cell.
        assertNull(CellInfoCollector.collectCellInfo(lte, CellNetworkType.NR).signal!!.lteRssnr)
    }

    @Test
    fun hashesAreNullForNullValuesAndEmptyLists() {
        // The pair holds 32 and 40 hex digits, a 128-bit and a 160-bit digest of "abc".
        assertEquals(HashInfo("900150983cd24fb0d6963f7d28e17f72", "a9d6c8324dd7c13bf798e82164c14c0bfe27f39f"),
            HashCollector.hashPair("abc"))
        assertNull(HashCollector.hashPair(null))
        assertNull(HashCollector.hashAll(null))
        // An empty list gives null, not an empty hash list.
        assertNull(HashCollector.hashAll(emptyList()))
    }
}
