package ai.moises.ui.home

import ai.moises.R
import ai.moises.domain.model.Playlist
import app.paywall.model.Banner
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.ui.playlist.PlaylistsApp.idle
import ai.moises.ui.playlist.PlaylistsApp.listed
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G13, J5: the home screen's jam-session banner and campaign banner. */
@RunWith(RobolectricTestRunner::class)
class HomeBannersTest {

    private fun MainActivity.home(): HomeFragment? =
        findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()

    @Test
    fun `G13 a user's jam-session setlist shows its banner on home and the banner's tap opens it`() {
        val uid = signIn()
        storeSignedInUser(uid)
        val id = publish("playlist", JSONObject().put("name", "Jam").put("owner", uid).put("type", "JAMSESSION")).getString("id")
        val activity = PlaylistsApp.startedActivity()
        activity.listed(id)
        idle { activity.home()?.isResumed == true }
        val home = activity.home()!!
        // The banner priority picks this banner only for a day-old account with the remote flag on,
        // which the stand-ins don't give: its step from there on runs here.
        home.homeViewModel.viewModelScope.launch { home.homeViewModel.setupJamSessionBanner() }
        idle { home.notificationReference?.get() != null }
        val tabs = activity.findTabNavigationFragment()!!.navHostFragment!!.navController
        val opened = mutableListOf<Playlist>()
        tabs.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.playlistFragment) opened += arguments!!.getParcelable<Playlist>("playlist")!!
        }
        assertEquals(activity.getString(R.string.jam_session_banner_title), home.bannerBinding!!.binding.title.text.toString())
        home.bannerBinding!!.binding.action.performClick()
        idle { opened.isNotEmpty() }
        assertEquals(listOf(id), opened.map { it.id })
    }

    @Test
    fun `J5 a free user's campaign banner on home opens the paywall and goes`() {
        storeSignedInUser(signIn())
        val activity = PlaylistsApp.startedActivity()
        idle { activity.home()?.isResumed == true }
        val home = activity.home()!!
        // A campaign needs the store's discounted offerings, which no run here has: the banner the
        // priority step would post is posted here.
        home.homeViewModel._banner.value = Banner("Black Friday", "40% off", "See offers")
        idle { home.notificationReference?.get() != null }
        assertEquals("Black Friday", home.bannerBinding!!.binding.title.text.toString())
        home.bannerBinding!!.binding.action.performClick()
        val paywall = { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.pricingpagehost.PricingPageHostFragment") }
        idle { paywall() != null }
        assertEquals(true, paywall() != null)
        assertNull(home.notificationReference?.get())
    }
}
