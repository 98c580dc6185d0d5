package mx.dramerio.sdk.compressed

import android.content.Context
import android.content.SharedPreferences
import com.alratec.MainApplication

/**
 * The session store: the splash reads it, the intro writes the signed-in entity id into it.
 */
object SessionManager {
    val preferences: SharedPreferences
        get() = MainApplication.appContext.getSharedPreferences("session", Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
}
