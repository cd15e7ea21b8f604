/*
 * Launches SplashActivity under Robolectric and advances the main looper by 3 seconds. It then
 * builds MainActivity from the intent the splash started, advances the looper 2 more seconds,
 * prints every visible text and saves the screen as a PNG. Both companion helpers cast the
 * activity to FragmentActivity and use `dialogs` to find the showing dialogs. `dialogs` searches
 * the fragment tree, so texts and pixels of dialogs opened by nested fragments are included.
 */
package com.talsalix.authenticator

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talsalix.authenticator.activity.SplashActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program as the phone would (README: `mvn test -Dtest=StartApp`): SplashActivity, the
 * splash waited out, then MainActivity; prints the texts on screen and writes the screen as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the looper tasks posted for the next 3 seconds of virtual time. Only what the
        // splash queues inside that window will have happened before the next line reads its
        // started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // `nextStartedActivity` is the intent the splash passed to startActivity. Building
        // MainActivity from it keeps any extras the splash put in.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println(screenTexts(main).joinToString("\n", "Texts on screen:\n"))
        println("Screen: " + screenshot(main, "start.png").absolutePath)
    }

    companion object {
        /** The visible texts of the activity and of its dialogs. */
        fun screenTexts(activity: Activity): List<String> {
            val texts = ArrayList<String>()
            fun collect(view: View) {
                // Returning on INVISIBLE or GONE also skips every child, because a hidden parent
                // hides its whole subtree.
                if (view.visibility != View.VISIBLE) return
                // Text of only whitespace, such as "  ", is skipped.
                if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
                if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
            }
            collect(activity.window.decorView)
            // The activity's texts come first, then each dialog's texts, in the order `dialogs`
            // returns them.
            dialogs((activity as FragmentActivity).supportFragmentManager).forEach { collect(it.window!!.decorView) }
            return texts
        }

        /**
         * Depth-first: a fragment's own showing dialog is listed before those of its child
         * fragments, and non-dialog fragments add only their children's dialogs.
         */
        private fun dialogs(manager: FragmentManager): List<android.app.Dialog> = manager.fragments.flatMap { fragment ->
            val own = (fragment as? DialogFragment)?.dialog?.takeIf { it.isShowing }
            listOfNotNull(own) + dialogs(fragment.childFragmentManager)
        }

        /** Draws the activity, with its dialogs on top, into target/screens/<name>. */
        fun screenshot(activity: Activity, name: String): File {
            val decor = activity.window.decorView
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            decor.draw(canvas)
            for (dialog in dialogs((activity as FragmentActivity).supportFragmentManager)) {
                val view = dialog.window!!.decorView
                // Lays 0x66 black (about 40%) over everything drawn so far, once per dialog. A
                // lower dialog is therefore dimmed again by each dialog drawn after it.
                canvas.drawARGB(0x66, 0, 0, 0)
                // save/restore keeps each translate from adding onto the next dialog's offset.
                canvas.save()
                // Centres the dialog. For example, a 1080×1920 screen and a 900×600 dialog give
                // (1080-900)/2 = 90 and (1920-600)/2 = 660. A dialog larger than the screen is
                // clamped to 0 so it starts at the edge.
                canvas.translate(((decor.width - view.width) / 2).toFloat().coerceAtLeast(0f), ((decor.height - view.height) / 2).toFloat().coerceAtLeast(0f))
                view.draw(canvas)
                canvas.restore()
            }
            // The path is relative to the working directory of the test run.
            val out = File("target/screens", name)
            out.parentFile!!.mkdirs()
            // PNG is lossless, so the quality value 100 has no effect.
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return out
        }
    }
}
