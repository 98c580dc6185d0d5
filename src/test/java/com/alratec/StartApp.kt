package com.alratec

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alratec.activities.MainActivity
import com.alratec.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (see README): the host that starts the app the way a device does, under Robolectric. It starts
 * the launcher activity, opens each activity the app starts, and saves a screenshot of each screen under
 * target/screens/ with the texts it shows. The one thing it does as the user is to close an ad once its close
 * button is shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApplication::class, qualifiers = "w360dp-h640dp-mdpi")
class StartApp {
    private val screens = File("target/screens").apply { mkdirs() }
    private var count = 0

    @Test
    fun start() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.alratec", SplashActivity::class.java.name)
        val stack = ArrayDeque<ActivityController<out Activity>>()
        stack.addLast(Robolectric.buildActivity(SplashActivity::class.java, launcher).setup())
        capture(stack.last().get())
        while (stack.isNotEmpty()) {
            val top = stack.last()
            val activity = top.get()
            if (activity is MainActivity) {
                run { (activity.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0 }
                settle()
                capture(activity)
                return
            }
            run { activity.isFinishing || shadowOf(activity).peekNextStartedActivity() != null || closeAd(activity) }
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) {
                top.pause().stop()
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                stack.addLast(Robolectric.buildActivity(type, next).setup())
                settle()
                if (stack.last().get() !is MainActivity) capture(stack.last().get())
            } else if (activity.isFinishing) {
                stack.removeLast().pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
            }
        }
    }

    /** The user closes an ad when its close button shows. */
    private fun closeAd(activity: Activity): Boolean {
        val close = activity.findViewById<Button>(com.zenvovel.ads.R.id.buttonClose) ?: return false
        if (close.visibility != View.VISIBLE) return false
        println("-- the user presses \"${close.text}\"")
        close.performClick()
        return true
    }

    /** Lets the app run, its clock going with the real one, until [done] holds. */
    private fun run(done: () -> Boolean) {
        repeat(1200) {
            if (done()) return
            settle(1)
        }
        throw AssertionError("the app stopped before the main screen")
    }

    private fun settle(steps: Int = 40) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        Thread.sleep(25)
    }

    private fun capture(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(screens, "%02d-%s.png".format(++count, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName}: $file")
        texts(root).forEach { println("   $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
