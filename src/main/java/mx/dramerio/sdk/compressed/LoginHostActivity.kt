/*
 * Hosts a login fragment in a full-screen activity. The subclass supplies the fragment class.
 * onCreate inflates a FrameLayout binding and configures the window. On a fresh start it
 * instantiates the fragment through the fragment factory, passing the launching intent's extras as
 * arguments, and adds it to the frame container. Back press sets a canceled result with a message.
 */
package mx.dramerio.sdk.compressed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import mx.dramerio.sdk.R
import kotlin.reflect.KClass

internal abstract class LoginHostActivity(private val fragmentClass: KClass<*>) : AppCompatActivity() {

    /**
     * Lazy so that inflation runs on first use in onCreate, once the activity can supply its
     * layoutInflater, not during construction.
     */
    private val binding by lazy {
        val rootView = layoutInflater.inflate(R.layout.huwi_activity_login, null, false)
            ?: throw NullPointerException("rootView")
        HuwiActivityLoginBinding(rootView as FrameLayout)
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("result_messate", "Authentication canceled by client"))
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            setContentView(root)

            with(window) {
                addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }

            // Skipped on recreation because the fragment manager restores the existing fragment;
            // adding it again would put a second copy in the container.
            if (savedInstanceState == null) {
                supportFragmentManager.also { fm ->
                    val loginFragment =
                        fm.getFragmentFactory()
                            .instantiate(classLoader, fragmentClass.java.name)
                            .apply { arguments = Bundle(intent.extras) }
                    with(FragmentTransactionRecord(fm)) {
                        addOperation(R.id.frameLayout, loginFragment, null, 1)
                        commit()
                    }
                }
            }
        }
    }
}
