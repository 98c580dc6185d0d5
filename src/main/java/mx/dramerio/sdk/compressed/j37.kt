package mx.dramerio.sdk.compressed

import android.app.Activity
import com.alratec.R

/**
 * The screens' Ad Manager banner; a() asks for a fresh one. A load that finds no ad leaves the screen without one.
 */
class j37(private val activity: Activity) {
    fun a() = gg1.c().load(activity, activity.getString(R.string.adunit_banner_admanager)) {}
}
