package mx.dramerio.sdk.compressed

import android.content.DialogInterface
import com.alratec.activities.SplashActivity

/**
 * However the dialog goes away, the splash goes on to its next screen.
 */
class DialogDismissListener(private val activity: SplashActivity) : DialogInterface.OnDismissListener {
    /**
     * Canceling also dismisses, so back presses and outside touches end here too.
     */
    override fun onDismiss(dialog: DialogInterface) = activity.resolveStartTarget()
}
