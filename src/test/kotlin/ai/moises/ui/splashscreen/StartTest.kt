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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The launcher the manifest names, its splash screen, MainActivity and the first screen it chooses. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun firstStart() = freshUser()

    @After
    fun close() = closeActivities()

    @Test
    fun `the launcher hands a fresh user over to MainActivity once, ends, and MainActivity opens its welcome screen`() {
        // The splash screen cancels each draw while it stays: frames wait for the clock, as on a device.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreen::class.java.name, launcher.component?.className)
        val splash = Robolectric.buildActivity(SplashScreen::class.java, launcher).setup()
        waitFor("the hand-over") { shadowOf(splash.get()).peekNextStartedActivity() != null }
        val next = shadowOf(splash.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.get().isFinishing)
        // Android ends the finished launcher; its timer (3 s, or 15 s on a first install) starts nothing more.
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertNull(shadowOf(splash.get()).nextStartedActivity)

        ShadowChoreographer.setPaused(false)
        val main = launch(MainActivity::class.java, next)
        waitFor("the welcome screen") { main.supportFragmentManager.findFragmentByTag("ai.moises.ui.welcome.WelcomeFragment") is WelcomeFragment }
    }
}
