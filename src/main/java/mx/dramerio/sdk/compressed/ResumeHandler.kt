package mx.dramerio.sdk.compressed

import android.app.Activity
import android.content.Intent

/**
 * A launcher start while the app's task already runs resumes that task instead of stacking a second splash on it.
 */
class ResumeHandler(private val activity: Activity) {
    fun handle() {
        val intent = activity.intent
        if (!activity.isTaskRoot && intent.action == Intent.ACTION_MAIN && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            activity.finish()
        }
    }
}
