package ai.moises.ui.usersign

import ai.moises.ui.socialmediasign.SocialMediaSignFragment
import ai.moises.ui.startMain
import ai.moises.ui.closeActivities
import ai.moises.ui.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B1: the sign-in host screen; its navigation graph starts on the social-network sign screen. */
@RunWith(RobolectricTestRunner::class)
class UserSignTest {

    @After
    fun close() = closeActivities()

    @Test
    fun `the sign screen opens the social sign-in first`() {
        val main = startMain()
        main.openUserSignScreen()
        waitFor("the social sign-in inside the sign screen") {
            val host = main.supportFragmentManager.findFragmentByTag("ai.moises.ui.usersign.UserSignFragment")
            host?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() is SocialMediaSignFragment
        }
    }
}
