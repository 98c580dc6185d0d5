/*
 * Sets up the app process. On creation it starts analytics, the login and ad SDKs and Mobile Ads,
 * then configures Firebase Remote Config with settings, defaults parsed from an XML resource and
 * an asynchronous fetch-and-activate. It then parses the dialog, links and ads JSON strings and
 * gets the shared Cast context. Results go into companion fields that activities read, such as
 * castContext in CastControllerActivity. The companion instance is assigned during construction,
 * before onCreate runs.
 */
package com.alratec

import android.content.Context
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvovel.ads.ZenvovelSdk
import mx.dramerio.sdk.HuwiSdk
import mx.dramerio.sdk.app.HuwiApplication
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

open class MainApplication : HuwiApplication() {

    companion object {
        /**
         * Assigned in init, so it is set once the Application object exists; reading it or
         * appContext before that throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MainApplication
        /**
         * Stays null unless onCreate reaches the last step of its JSON try block; any throw before
         * that step leaves it null, and CastControllerActivity then finds no session.
         */
        var castContext: CastContext? = null

        /**
         * Both start as empty objects and are replaced only when their Remote Config strings parse
         * as JSON.
         */
        var dialogConfig = JSONObject()
        var linksConfig = JSONObject()

        val appContext: Context
            get() = instance.applicationContext
    }

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseAnalytics.getInstance(this)
        val huwiAppId = resources.getString(R.string.application_id_huwi)
        HuwiSdk.initialize(this, huwiAppId)
        MobileAds.initialize(this)
        val zenvovelAppId = resources.getString(R.string.application_id_zenvovel)
        ZenvovelSdk.initialize(this, zenvovelAppId)

        // Remote config settings: minimum fetch interval of one hour
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L)
        val configSettings = settingsBuilder.build()

        val config: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        config.setConfigSettingsAsync(configSettings)

        // Read the in-app defaults from res/xml/remote_config_defaults
        val context = this
        // Maps each entry's key to its value; if a key appears in a later entry, that value
        // overwrites the earlier one.
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML.")
            } else {
                val xml = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                // Trace for <entry><key>k</key><value>v</value></entry>: the START_TAG key sets
                // tagName, its TEXT sets key to "k", and END_TAG key clears tagName. The value tag
                // sets value to "v" the same way, and END_TAG entry stores k to v and resets both.
                // An entry lacking either tag is logged and skipped.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag.")
                            }
                            key = null
                            value = null
                        }
                        // Cleared on every end tag, so text that follows a closing tag is not
                        // taken as a key or value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w("FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML.")
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // Reached even after a parse error, so entries collected before the error are still used
        // as defaults.
        config.setDefaultsAsync(defaults)

        // Fetch the remote values and activate them
        config.fetchAndActivate().addOnCompleteListener(ConfigFetchListener)

        // A failing dialog string leaves the dialog and link configs at their previous values,
        // because parsing stops at the first throw.
        try {
            // These reads do not wait for the fetchAndActivate task, so they see whichever values
            // are active at this moment.
            dialogConfig = JSONObject(config.getString("dialog"))
            linksConfig = JSONObject(config.getString("links"))
            val ads = JSONObject(config.getString("ads"))
            castContext = CastContext.getSharedInstance(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
