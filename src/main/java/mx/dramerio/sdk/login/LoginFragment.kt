package mx.dramerio.sdk.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.dramerio.sdk.HuwiSdk
import mx.dramerio.sdk.R
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** Sends the user's sign-in to the Huwi service and finishes the host with its answer. */
internal class LoginFragment : Fragment(R.layout.huwi_fragment_login) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.login).setOnClickListener {
            val body = JSONObject()
                .put("appId", HuwiSdk.appId)
                .put("network", requireArguments().getString(LoginManager.EXTRA_NETWORK))
                .put("username", view.findViewById<EditText>(R.id.username).text.toString())
                .put("password", view.findViewById<EditText>(R.id.password).text.toString())
            val url = getString(R.string.huwi_api_url) + "huwi/login"
            lifecycleScope.launch {
                val answer = withContext(Dispatchers.IO) {
                    runCatching { JSONObject(post(url, body.toString())) }
                        .getOrElse { JSONObject().put("error", it.toString()) }
                }
                with(requireActivity()) {
                    if (answer.optBoolean("success")) {
                        val data = answer.getJSONObject("data").toString()
                        setResult(Activity.RESULT_OK, Intent().putExtra(LoginManager.EXTRA_RESPONSE, data))
                    } else {
                        setResult(Activity.RESULT_FIRST_USER, Intent().putExtra("result_messate", answer.optString("error")))
                    }
                    finish()
                }
            }
        }
    }

    private fun post(url: String, body: String) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(body.toByteArray()) }
        (if (responseCode < 400) inputStream else errorStream).bufferedReader().use { it.readText() }
    }
}
