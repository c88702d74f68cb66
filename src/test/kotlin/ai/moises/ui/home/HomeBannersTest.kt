package ai.moises.ui.home

import ai.moises.R
import ai.moises.domain.model.Playlist
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.testing.networkUp
import ai.moises.ui.closeActivities
import ai.moises.ui.launch
import ai.moises.ui.waitFor
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.bannerspriorityinteractor.HiddenBannerState
import ai.moises.domain.interactor.bannerspriorityinteractor.JamSessionBanner
import ai.moises.testing.backendState
import ai.moises.testing.graph
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import android.net.ConnectivityManager
import ai.moises.testing.idleUntil

/** The home screen's jam-session banner and updated-terms notice (the campaign banner: CampaignBannerTest). */
@RunWith(RobolectricTestRunner::class)
class HomeBannersTest {

    @After
    fun close() = closeActivities()

    /** MainActivity as the launcher opens it (ended with the test), the device's network up. */
    private fun started(): MainActivity = launch(MainActivity::class.java).also { networkUp() }

    private fun MainActivity.home(): HomeFragment? =
        findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()

    /**
     * A user for whom the banner step picks the jam-session banner: an account two days old (the
     * accounts service's date), the JamSessionLaunchBanner flag on and a JAMSESSION setlist; returns its id.
     */
    private fun jamSessionUser(): String {
        val uid = signIn()
        storeSignedInUser(uid)
        publish("account", JSONObject().put("uid", uid).put("createdAt", System.currentTimeMillis() - 2 * 24 * 3600_000L))
        publish("flags", JSONObject().put("flags", JSONObject().put("JamSessionLaunchBanner", true)), uid)
        val id = publish("playlist", JSONObject().put("name", "Jam").put("owner", uid).put("type", "JAMSESSION")).getString("id")
        storeSignedInUser(uid)
        // Nothing loads the playlists here: the step waits for the start's first load.
        return id
    }

    /** Home, once the banner step has shown its banner. */
    private fun MainActivity.homeWithBanner(): HomeFragment {
        waitFor("the banner on home") { home()?.notificationReference?.get() != null }
        return home()!!
    }

    @Test
    fun `on a fresh start a user's jam-session setlist shows its banner on home and the banner's tap opens it`() {
        val id = jamSessionUser()
        val activity = started()
        val home = activity.homeWithBanner()
        val tabs = activity.findTabNavigationFragment()!!.navHostFragment!!.navController
        val opened = mutableListOf<Playlist>()
        tabs.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.playlistFragment) opened += arguments!!.getParcelable<Playlist>("playlist")!!
        }
        assertEquals(activity.getString(R.string.jam_session_banner_title), home.bannerBinding!!.binding.title.text.toString())
        home.bannerBinding!!.binding.action.performClick()
        waitFor("the setlist") { opened.isNotEmpty() }
        assertEquals(listOf(id), opened.map { it.id })
    }

    @Test
    fun `a closed jam-session banner leaves home and the step does not pick it again`() {
        jamSessionUser()
        val activity = started()
        val home = activity.homeWithBanner()
        home.bannerBinding!!.binding.closeButton.performClick()
        waitFor("the banner to go") { home.notificationReference?.get() == null }
        assertEquals(true, runBlocking { (graph.userStore.get() as UserStore).getJamSessionBannerWasShown() })
        val next = runBlocking { home.homeViewModel.bannersPriorityInteractor.getBannersPriority().first() }
        assertNotEquals(JamSessionBanner, next)
    }

    @Test
    fun `a user with updated terms sees the notice on home, the backend holds the acceptance and the notice does not come back`() {
        val uid = signIn()
        storeSignedInUser(uid)
        publish("terms", JSONObject(), uid)
        storeSignedInUser(uid)
        val activity = started()
        waitFor("the home tab") { activity.home()?.isResumed == true }
        val home = activity.home()!!
        val notices = { home.parentFragmentManager.fragments.filterIsInstance<LegalDocumentAnnouncementDialog>() }
        waitFor("the terms notice") { notices().any { it.dialog?.isShowing == true } }
        // The app accepts as it shows the notice: on the backend, then in the user it keeps.
        val accepted = { backendState().getJSONObject("users").getJSONObject(uid).getBoolean("termsAccepted") }
        val pending = { runBlocking { (graph.userRepositoryProvider.get() as UserMarker).getCurrentUser() }?.actionNeeded?.hasTermsToAccept }
        waitFor("the acceptance on the backend") { accepted() }
        waitFor("the acceptance in the app's user") { pending() == false }
        // Each banner check that ran before then (the start's and the network's) showed the notice once.
        waitFor("the notice to go") {
            notices().forEach { (it.dialog as AlertDialog?)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick() }
            notices().isEmpty()
        }
        // The next refresh reads the backend's record, and the banner step picks another banner.
        storeSignedInUser(uid)
        assertEquals(false, pending())
        val next = runBlocking { home.homeViewModel.bannersPriorityInteractor.getBannersPriority().first() }
        assertNotEquals(HiddenBannerState.INSTANCE, next)
    }

    /** The device loses its network and gets it back, as Android reports it to the callbacks the app registered. */
    private fun networkReturns() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        networkUp()
    }

    @Test
    fun `terms updated while home is open show one notice when the network drops and returns twice during the banner check`() {
        val uid = signIn()
        storeSignedInUser(uid)
        val activity = started()
        waitFor("the home tab") { activity.home()?.isResumed == true }
        val home = activity.home()!!
        publish("terms", JSONObject(), uid)
        storeSignedInUser(uid)
        // Each return asks for the banners again; the second comes before the first check has ended.
        networkReturns()
        networkReturns()
        val notices = { home.parentFragmentManager.fragments.filterIsInstance<LegalDocumentAnnouncementDialog>() }
        val pending = { runBlocking { (graph.userRepositoryProvider.get() as UserMarker).getCurrentUser() }?.actionNeeded?.hasTermsToAccept }
        waitFor("the terms notice") { notices().any { it.dialog?.isShowing == true } }
        waitFor("the acceptance in the app's user") { pending() == false }
        idleUntil(3) { notices().size > 1 }
        assertEquals(1, notices().size)
    }
}
