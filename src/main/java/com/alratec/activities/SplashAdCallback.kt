/*
 * Serves as a callback whose action depends on the code i. Code 0 casts the target to
 * SplashActivity and either shows an AlertDialog built from its JSON config or calls
 * resolveStartTarget. Code 1 casts the target to SplashAdLoader and shows the ad. Any other code
 * throws NullPointerException, and a target of the wrong type causes a ClassCastException.
 */
package com.alratec.activities

import androidx.appcompat.app.AlertDialog
import mx.dramerio.sdk.compressed.DialogButtonListener
import mx.dramerio.sdk.compressed.DialogDismissListener
import mx.dramerio.sdk.compressed.SplashAdLoader

class SplashAdCallback(private val i: Int, private val activity: Any) : () -> Unit {
    override fun invoke() {
        when (i) {
            0 -> {
                // The dialog only appears when "show" is present and true. After that, missing
                // "cancelable", "message", "title", "positive" or "negative" keys throw
                // JSONException.
                if ((activity as SplashActivity).dialog.has("show") && activity.dialog.getBoolean(
                        "show"
                    )
                ) {
                    AlertDialog.Builder(activity).apply {
                        setCancelable(activity.dialog.getBoolean("cancelable"))
                        setMessage(activity.dialog.getString("message"))
                        setTitle(activity.dialog.getString("title"))
                        // The positive button gets DialogButtonListener code 0 and the negative
                        // button gets code 1, and both act on the same activity.
                        setPositiveButton(
                            activity.dialog.getString("positive"),
                            DialogButtonListener(
                                0,
                                activity
                            )
                        )
                        setNegativeButton(
                            activity.dialog.getString("negative"),
                            DialogButtonListener(
                                1,
                                activity
                            )
                        )
                        setOnDismissListener(DialogDismissListener(activity))
                    }.show()
                } else {
                    activity.resolveStartTarget()
                }
            }
            1 -> {
                (activity as SplashAdLoader).show()
            }
            else -> throw NullPointerException()
        }
    }
}
