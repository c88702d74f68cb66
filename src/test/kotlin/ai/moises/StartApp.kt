package ai.moises

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The start command (README): Robolectric creates the Application that the manifest names, then
 * launches the launcher Activity as Android does, follows the Activity it hands over to, and keeps a
 * screenshot of the first screen in target/start-screen.png. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val main = start(RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! })
        File("target/start-screen.png").outputStream().use { screenshot(main).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${main.javaClass.name}; screenshot in target/start-screen.png")
    }

    companion object {
        private fun frames(duration: Duration, until: () -> Boolean = { false }) {
            repeat((duration.toMillis() / 50).toInt()) {
                if (until()) return
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // The app's IO runs on its own threads meanwhile.
                Thread.sleep(10)
            }
        }

        /**
         * Launches the launcher [intent] and the Activity it hands over to, ending the launcher once
         * it finishes, as Android does; returns the next Activity, its first screen shown.
         */
        fun start(intent: Intent): Activity {
            // While the launcher's splash screen stays it cancels each draw, which would otherwise be
            // redrawn at once without end: frames wait for the clock until it has handed over and ended.
            ShadowChoreographer.setPaused(true)
            val launcher = Robolectric.buildActivity(type(intent), intent).setup()
            // The splash screen hands over after its data, or its timer (3 s, or 15 s on a first install) at the latest.
            frames(Duration.ofSeconds(16)) { shadowOf(launcher.get()).peekNextStartedActivity() != null }
            val next = shadowOf(launcher.get()).nextStartedActivity ?: return launcher.get()
            if (launcher.get().isFinishing) launcher.pause().stop().destroy()
            ShadowChoreographer.setPaused(false)
            return Robolectric.buildActivity(type(next), next).setup().get().also { frames(Duration.ofSeconds(5)) }
        }

        @Suppress("UNCHECKED_CAST")
        private fun type(intent: Intent) = Class.forName(intent.component!!.className) as Class<Activity>

        /**
         * The [activity]'s window as it shows now. Robolectric steps a view's animation without drawing it, so a view
         * removed as its exit animation starts (a banner) stays among its parent's disappearing children, which a device
         * drops when it draws the animation's last frame: they are dropped here first.
         */
        fun screenshot(activity: Activity): Bitmap {
            val view = activity.window.decorView
            fun settle(v: View) { if (v is ViewGroup) { v.clearDisappearingChildren(); (0 until v.childCount).forEach { settle(v.getChildAt(it)) } } }
            settle(view)
            return Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                .also { view.draw(Canvas(it)) }
        }
    }
}
