package mx.dramerio.sdk.compressed

import android.content.DialogInterface
import com.alratec.activities.SplashActivity

/**
 * Button 0 is the positive one and 1 the negative one; each runs the action the dialog config gives it
 * ("openLink", "finish", anything else dismisses).
 */
class DialogButtonListener(private val i: Int, private val activity: SplashActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any i other than 0 counts as the negative button. A missing key gives an empty action.
        activity.dialogActions(dialog, activity.dialog.optString(if (i == 0) "positiveAction" else "negativeAction"))
    }
}
