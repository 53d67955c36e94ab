/*
 * Runs one Robolectric test that builds the app's start activity, follows each activity it starts
 * in turn, and renders the last one, with its dialogs, to a PNG. main() passes the activity name
 * and output path in the launch.activity and launch.png system properties, starts the feedback
 * server, then runs the class through JUnitCore and exits with 0 on success or 1 on failure.
 * launch() reads those properties, so they must be set before it runs; main always sets
 * launch.png. save() works alone on any activity that has been laid out.
 */
package com.callato.beat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric as Android would (the Application from the manifest, then the
 * launcher activity, or the activity named) and saves a PNG of its screen, dialogs included. The
 * feedback server's stand-in runs beside it.
 * Not a surefire test (its name matches no surefire pattern); run it with main():
 *   java -cp target/test-classes:target/classes:$(cat target/test-classpath.txt) \
 *        com.callato.beat.ActivityLauncher [activity class] [png]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityLauncher {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // When launch.activity is unset, the class of the launcher intent's component is used; the
        // !! throws if the package has no launcher activity.
        val name = System.getProperty("launch.activity")
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(Class.forName(name) as Class<out Activity>).setup().get()
        // Idles the main looper for 1.5 s of looper time so delayed posts run before started
        // activities are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // follow the activities that the screen opens, as the launcher opens the main screen
        while (true) {
            // nextStartedActivity removes the intent it returns, so each pass handles a new one,
            // and the loop ends when no activity was started.
            val next: Intent = shadowOf(app).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<out Activity>
            // Built with the intent so its extras reach the next screen; only the last activity
            // reached is saved.
            activity = Robolectric.buildActivity(cls, next).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        }
        // launch.png must be set by now, as main does with target/launch.png by default.
        val out = File(System.getProperty("launch.png"))
        save(activity, out)
        println("launched ${activity.javaClass.name}, saved $out")
    }

    companion object {
        /** Draws the activity's window, then each dialog's window centred over it, into a PNG. */
        fun save(activity: Activity, out: File) {
            val decor = activity.window.decorView
            // The bitmap takes the decor view's current laid-out size, so the activity must
            // already be laid out.
            val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            decor.draw(canvas)
            // getShownDialogs lists dialogs shown during the run even if later dismissed, which is
            // why hidden ones are skipped.
            for (dialog in ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing) continue
                val view = dialog.window!!.decorView
                // Dims everything drawn so far with half-opaque black before each dialog, so two
                // open dialogs dim the activity twice.
                canvas.drawARGB(0x80, 0, 0, 0)
                canvas.save()
                // Centres the dialog: a 1080x1920 decor and a 900x600 dialog give a shift of (90,
                // 660).
                canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
                view.draw(canvas)
                canvas.restore()
            }
            out.parentFile?.mkdirs()
            // PNG is lossless, so the quality argument of 100 has no effect; missing parent
            // directories are created first.
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            args.getOrNull(0)?.let { System.setProperty("launch.activity", it) }
            System.setProperty("launch.png", args.getOrElse(1) { "target/launch.png" })
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            // the feedback screen posts to the feedback server's stand-in
            runCatching { server.FeedbackServer(server.FeedbackServer.PORT) }
            // launch() runs here in a Robolectric environment that reads the properties set above.
            val result = JUnitCore.runClasses(ActivityLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
