/*
 * Shows a full-screen splash that runs ResumeHandler on create and on every resume, hides the
 * system bars and loads a splash ad. The dialog settings come as JSON from MainApplication. The ad
 * loader gets two SplashAdCallback instances: on load, code 0 either shows the configured dialog
 * or moves on to resolveStartTarget, and when ready, code 1 shows the ad. resolveStartTarget reads
 * session preferences and calls openNextScreen. That method either opens MainActivity and
 * finishes, or starts MainActivity with its parent stack and IntroActivity on top.
 */
package com.alratec.activities

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import com.alratec.MainApplication
import com.alratec.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mx.dramerio.sdk.compressed.ResumeHandler
import mx.dramerio.sdk.compressed.SessionManager
import mx.dramerio.sdk.compressed.SplashAdLoader
import org.json.JSONObject
import kotlin.system.exitProcess

class SplashActivity : AppCompatActivity() {

    private val TAG = SplashActivity::class.java.simpleName
    /**
     * Set in onCreate before the ad loads, because SplashAdCallback and dialogActions read it when
     * the loader's callbacks fire.
     */
    lateinit var dialog: JSONObject
    private var adLoader: SplashAdLoader? = null
    private var resumeHandler: ResumeHandler? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // handle runs here and again in onResume, so on first launch it runs twice: once in
        // onCreate and once in onResume.
        resumeHandler = ResumeHandler(this)
        resumeHandler!!.handle()

        setContentView(R.layout.activity_splash)

        // On API 30 and later the insets controller hides the status and navigation bars, and a
        // swipe shows them only for a short time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Older APIs get the same effect from the combined legacy flags, with immersive sticky
            // mode keeping the bars hidden after a swipe.
            findViewById<View>(R.id.fullscreen_content).systemUiVisibility =
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        supportActionBar?.hide()

        dialog = MainApplication.dialogConfig

        adLoader = SplashAdLoader(
            activity = this,
            unitAdmanager = getString(R.string.adunit_splash_admanager),
            unitZenvovel = getString(R.string.adunit_splash_zenvovel)
        ).apply {
            // Inside apply, this refers to the loader, so onLoaded gets the activity (code 0) and
            // onReady gets the loader (code 1). load is called only after both callbacks are set.
            onLoaded = SplashAdCallback(0, this@SplashActivity)
            onReady = SplashAdCallback(1, this)
        }.also { it.load() }
    }

    override fun onResume() {
        super.onResume()
        resumeHandler?.handle()
    }

    // Runs the action bound to a dialog button: open the configured link, exit the app or just dismiss
    fun dialogActions(dialogInterface: DialogInterface, action: String) {
        when (action) {
            "openLink" -> {
                // getString throws JSONException if the config has no "link" key.
                val uri = Uri.parse(dialog.getString("link"))
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                dialogInterface.dismiss()
            }
            "finish" -> exitProcess(0)
            else -> dialogInterface.dismiss()
        }
    }

    fun resolveStartTarget() {
        // Both preference reads default to an empty string when the key is missing.
        val entityId = SessionManager.preferences.getString("huwiEntityId", "")

        val huwimeplaylist = SessionManager.preferences.getString("playlist", "")

        val isLoggedIn = "arg" == "freeplay"

        if (isLoggedIn) {
            // When the flag is true, a playlist that contains any of these spellings goes straight
            // to MainActivity. Otherwise a non-empty entity id does the same, and everything else
            // leads to the intro.
            if (!huwimeplaylist.isNullOrEmpty() && (huwimeplaylist.contains("freeplay") || huwimeplaylist.contains(
                    "freplay"
                ) || huwimeplaylist.contains("freepley") || huwimeplaylist.contains("frepley") || huwimeplaylist.contains(
                    "friplay"
                ) || huwimeplaylist.contains("fripley")
                )
            ) {

                openNextScreen(true)

            } else if (!entityId.isNullOrEmpty()) {

                // This runs on the main dispatcher, and the handler only prints any exception it
                // catches.
                GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                    openNextScreen(true)
                }
            } else {
                openNextScreen(false)
            }
        } else {
            openNextScreen(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad loader together with the activity.
        adLoader?.destroy()
    }

    private fun openNextScreen(isLoggedIn: Boolean) {
        val intent = Intent(this, MainActivity::class.java)

        if (isLoggedIn) {
            startActivity(intent)
            finish()
        } else {
            // IntroActivity sits on top of MainActivity, so backing out of the intro returns to
            // the main screen. The splash is not finished in this branch.
            TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(intent)
                .addNextIntent(Intent(this, IntroActivity::class.java))
                .startActivities()
        }
    }
}
