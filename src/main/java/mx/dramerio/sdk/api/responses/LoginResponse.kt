package mx.dramerio.sdk.api.responses

import com.google.gson.Gson
import kotlin.reflect.KClass

/** The signed-in user as the sign-in service sent it (the JSON of its "data"). */
class LoginResponse(private val json: String) {
    /**
     * Parses the stored JSON anew on each call; malformed JSON throws from Gson.
     */
    fun deserialize(type: KClass<*>): Any? = Gson().fromJson(json, type.java)
}
