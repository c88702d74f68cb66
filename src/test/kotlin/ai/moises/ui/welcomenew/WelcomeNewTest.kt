/*
 * Puts WelcomeNewFragment into MainActivity's container by hand and taps its get-started tag. It
 * then waits until UserSignFragment is shown and welcomeFlow is stored as false. freshUser runs
 * before each test and closeActivities after it.
 */
package ai.moises.ui.welcomenew

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.clickTag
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

/** The new welcome variant in MainActivity's container (nothing in the app opens it yet). */
@RunWith(RobolectricTestRunner::class)
class WelcomeNewTest {

    @Before
    fun firstStart() = freshUser()

    @After
    fun close() = closeActivities()

    @Test
    fun `get started ends the welcome and a user without an account is led to sign in`() {
        val main = startMain()
        main.replaceFragment(WelcomeNewFragment(), "ai.moises.ui.welcomenew.WelcomeNewFragment", true)
        clickTag(main.window.decorView, "new_onboarding_welcome_get_started")
        // welcomeFlow is read afresh with runBlocking each time the condition is checked, so the
        // wait ends only after the flag has been written false.
        waitFor("the sign screen, the welcome ended") {
            main.supportFragmentManager.findFragmentByTag("ai.moises.ui.usersign.UserSignFragment") is UserSignFragment &&
                !runBlocking { UserSharedPreferencesImpl.instance!!.welcomeFlow.first() }
        }
    }
}
