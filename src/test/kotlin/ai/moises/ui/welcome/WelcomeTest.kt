/*
 * Checks the welcome screen's log-in path for a fresh user. freshUser runs before each test and
 * closeActivities after it. MainActivity is started and the "onboarding_skip" tag clicked, then
 * the test waits until UserSignFragment is in the activity's manager and the stored welcomeFlow
 * reads false.
 */
package ai.moises.ui.welcome

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.clickTag
import ai.moises.ui.onboarding.OnboardingFragment
import ai.moises.ui.startMain
import ai.moises.ui.usersign.UserSignFragment
import ai.moises.ui.freshUser
import ai.moises.ui.closeActivities
import ai.moises.ui.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The welcome screen a fresh user gets; its two buttons post their results to MainActivity. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    @Before
    fun firstStart() = freshUser()

    @After
    fun close() = closeActivities()

    @Test
    fun `log in ends the welcome and opens the sign screen`() {
        val main = startMain()
        clickTag(main.window.decorView, "onboarding_skip")
        // Both must hold together, since the sign screen alone does not show the welcome flag was
        // cleared.
        waitFor("the sign screen, the welcome ended") {
            main.supportFragmentManager.findFragmentByTag("ai.moises.ui.usersign.UserSignFragment") is UserSignFragment &&
                !runBlocking { UserSharedPreferencesImpl.instance!!.welcomeFlow.first() }
        }
    }
}
