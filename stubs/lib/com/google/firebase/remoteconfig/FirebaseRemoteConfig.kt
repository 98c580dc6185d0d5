// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the public calls the app
// makes. It keeps the defaults, fetches the values from GET remoteconfig on the server that the string resource
// remote_config_url names (at most once per minimum fetch interval), and activates them over the defaults.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import java.net.URL
import java.util.concurrent.Executors

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchInterval = 12 * 3600L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchInterval = seconds }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchInterval)
    }
}

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val metadata = context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE)
    private var defaults = emptyMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        metadata.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).apply()
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults = defaults.mapValues { it.value.toString() }
        return Tasks.forResult(null)
    }

    /**
     * True when newly fetched values were activated; false when the last fetch is still within the interval. The fetch
     * runs in the background; the values are activated on the main thread.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(executor) {
        val interval = metadata.getLong("minimum_fetch_interval_in_seconds", 12 * 3600L)
        if (System.currentTimeMillis() - metadata.getLong("last_fetch_time", 0L) < interval * 1000) return@call null
        val id = context.resources.getIdentifier("remote_config_url", "string", context.packageName)
        URL(context.getString(id) + "remoteconfig").readText().also { JSONObject(it) }
    }.continueWith { task ->
        val fetched = task.result ?: return@continueWith false
        metadata.edit().putString("activated", fetched).putLong("last_fetch_time", System.currentTimeMillis()).apply()
        true
    }

    fun getString(key: String): String {
        val activated = JSONObject(metadata.getString("activated", "{}")!!)
        return if (activated.has(key)) activated.getString(key) else defaults[key] ?: ""
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = FirebaseApp.getInstance().applicationContext.let { context ->
            instance?.takeIf { it.context == context } ?: FirebaseRemoteConfig(context).also { instance = it }
        }
    }
}
