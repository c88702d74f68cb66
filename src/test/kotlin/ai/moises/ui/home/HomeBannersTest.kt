package ai.moises.ui.home

import ai.moises.R
import ai.moises.domain.model.Playlist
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G13: the home screen's jam-session banner. */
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
}
