/*
 * Starts the main activity signed in, cuts the network, opens the profile tab and reads the title
 * in the banner container. The network goes down only after the tab bar exists, and the tab click
 * comes after that. This way the banner shows for a profile tab opened while offline.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.testing.networkUp
import ai.moises.testing.signIn
import ai.moises.ui.profile.ProfileFragment
import ai.moises.ui.startMain
import ai.moises.ui.waitFor
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's notification banner (ui/common/banner over bottomnotification), as the profile tab shows it offline. */
@RunWith(RobolectricTestRunner::class)
class NotificationBannerTest {

    @Test
    fun theProfileTabOpenedOfflineShowsTheNoConnectionBanner() {
        signIn()
        val main = startMain()
        // This is a lambda, so each poll reads the nav host's current fragments; orEmpty covers a
        // missing tab fragment or host.
        val tabs = { main.findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments.orEmpty() }
        waitFor("the tab bar") { main.findViewById<View>(R.id.tab_profile) != null }
        networkUp(false)
        main.findViewById<View>(R.id.tab_profile)!!.performClick()
        waitFor("the profile tab") { tabs().any { it is ProfileFragment && it.isResumed } }
        val container = main.viewBinding.bannerContainer
        // Any child in the container counts as the banner having appeared.
        waitFor("the offline banner") { container.childCount > 0 }
        val title = container.findViewById<TextView>(R.id.title_051c)!!
        // Compared with the English text, as the test's default locale resolves the string.
        assertEquals("No internet connection", title.text.toString())
    }
}
