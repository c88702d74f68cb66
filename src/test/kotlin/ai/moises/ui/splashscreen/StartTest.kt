package ai.moises.ui.splashscreen

import ai.moises.ui.MainActivity
import ai.moises.ui.freshUser
import ai.moises.ui.launch
import ai.moises.ui.closeActivities
import ai.moises.ui.waitFor
import ai.moises.ui.welcome.WelcomeFragment
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** S1-S6: the launcher the manifest names, its splash screen, MainActivity and the first screen it chooses. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun firstStart() = freshUser()

    @After
    fun close() = closeActivities()

    @Test
    fun `the launcher leads a fresh user to MainActivity and its welcome screen`() {
        // The splash screen cancels each draw while it stays: frames wait for the clock, as on a device.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreen::class.java.name, launcher.component?.className)
        val splash = launch(SplashScreen::class.java, launcher)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = launch(MainActivity::class.java, next)
        waitFor("the welcome screen") { main.supportFragmentManager.findFragmentByTag("ai.moises.ui.welcome.WelcomeFragment") is WelcomeFragment }
    }
}
