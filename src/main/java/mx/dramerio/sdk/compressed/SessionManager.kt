package mx.dramerio.sdk.compressed

import android.content.Context
import android.content.SharedPreferences
import com.alratec.MainApplication

/**
 * The session store: the splash reads it, the intro writes the signed-in entity id into it (as o37).
 */
object SessionManager {
    val preferences: SharedPreferences
        get() = MainApplication.appContext.getSharedPreferences("session", Context.MODE_PRIVATE)

    fun a(key: String, value: String?) = preferences.edit().putString(key, value).apply()
}
