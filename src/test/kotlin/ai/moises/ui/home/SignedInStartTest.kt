/*
 * Starts MainActivity with a signed-in user already stored and checks what appears on or over the
 * home tab. Each test stores the user before `start()` launches the activity and reports the
 * network up. The `home()` helper reaches the HomeFragment through the tab navigation fragment's
 * nav host, so it stays null until that chain exists. The tests cover a backend-published feature
 * announcement, the review dialog's steps up to the store link, and a playlist link delivered to
 * the running activity. Activities are closed after each test.
 */
package ai.moises.ui.home

import ai.moises.R
import ai.moises.data.model.FeatureAnnouncement
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.domain.model.Playlist
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.ui.closeActivities
import ai.moises.ui.launch
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.ui.reviewdialog.ReviewDialogFragment
import ai.moises.ui.waitFor
import android.content.Intent
import android.net.Uri
import android.view.View
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A user already signed in starts the app on the home tab, and what home shows over it. */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {
    /**
     * Supplies the package name and string resources that the expected store link and the playlist
     * link are built from.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeActivities()

    /**
     * The network is reported up only after the activity has been launched.
     */
    private fun start(): MainActivity = launch(MainActivity::class.java).also { networkUp() }

    /**
     * Gives null until the tab navigation fragment and its nav host exist; otherwise the first
     * HomeFragment among the nav host's child fragments.
     */
    private fun MainActivity.home(): HomeFragment? =
        findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()

    @Test
    fun `a signed-in user's start opens the home tab, not the welcome screen`() {
        storeSignedInUser(signIn())
        val main = start()
        waitFor("the home tab") { main.home()?.isResumed == true }
        // The welcome screen is looked up by its class name as tag, so null means it was never
        // added to the activity's fragment manager.
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("ai.moises.ui.welcome.WelcomeFragment"))
    }

    @Test
    fun `a feature announcement the backend publishes shows over home once`() {
        val uid = signIn()
        storeSignedInUser(uid)
        val banner = JSONObject().put("title", "Loops").put("description", "Loop any part of a song")
        // The banner is nested under cmsPayload, mobile and banner, and the published object's id
        // is what the shown announcement must carry.
        val id = publish("announcement", JSONObject().put("name", "loops")
            .put("cmsPayload", JSONObject().put("mobile", JSONObject().put("banner", JSONArray().put(banner)))), uid).getString("id")

        val main = start()
        val tag = "ai.moises.ui.featureannouncement.FeatureAnnouncementFragment"
        waitFor("the announcement over home") { main.home()?.childFragmentManager?.findFragmentByTag(tag) != null }
        // The shown fragment carries the announcement in its arguments, so both its id and the
        // banner's title are checked against what was published.
        val shown = main.home()!!.childFragmentManager.findFragmentByTag(tag)!!
            .requireArguments().getParcelable<FeatureAnnouncement>("ARG_FEATURE_ANNOUNCEMENT")!!
        assertEquals(id, shown.id)
        assertEquals("Loops", shown.title)
    }

    @Test
    fun `a free user past the uploads the review waits for is asked to rate the app on home, and yes leads to the store's page`() {
        storeSignedInUser(signIn())
        // Stored before launch: 3 free uploads, a pending review request and no last-shown date;
        // commit writes them synchronously so the app reads them at start.
        UserSharedPreferencesImpl.instance!!.sharedPreferences.edit().putInt("free_uploads_count", 3)
            .putBoolean("need_to_request_review", true).remove("user_review_last_shown_date").commit()

        val main = start()
        val dialog = { main.supportFragmentManager.findFragmentByTag(ReviewDialogFragment::class.java.canonicalName) as ReviewDialogFragment? }
        waitFor("the review dialog") { dialog() != null }
        // The count starts again, so the next request waits for as many uploads.
        assertEquals(0, UserSharedPreferencesImpl.instance!!.sharedPreferences.getInt("free_uploads_count", -1))

        // Finds a step inside the dialog by tag and gives its view, which stays null until that
        // step is attached.
        val step = { tag: String -> dialog()?.childFragmentManager?.findFragmentByTag(tag)?.view }
        waitFor("the rating step") { step("ai.moises.ui.ratereview.RateReviewFragment") != null }
        step("ai.moises.ui.ratereview.RateReviewFragment")!!.findViewById<View>(R.id.rate_review_positive_button)!!.performClick()
        waitFor("the store step") { step("ai.moises.ui.recommendapp.RecommendAppFragment") != null }
        step("ai.moises.ui.recommendapp.RecommendAppFragment")!!.findViewById<View>(R.id.recommend_app_store_button)!!.performClick()
        // Drains every started intent, so the store link only has to be among them, in any order.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.dataString }.toList()
        assertEquals(true, "market://details?id=${app.packageName}" in started)
        waitFor("the dialog to close") { dialog() == null }
    }

    @Test
    fun `a playlist link opened by a signed-in user opens that playlist`() {
        storeSignedInUser(signIn())
        val id = PlaylistsApp.playlist("Gig")
        val link = "https://${app.getString(R.string.deepLinks_appHost)}${app.getString(R.string.playlist_slug)}$id"
        // Built with a controller so that `newIntent` can hand the link to this running activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val main = controller.get().also { networkUp() }
            waitFor("the home tab") { main.home()?.isResumed == true }
            val opened = mutableListOf<Playlist>()
            // Each arrival at the playlist screen records its playlist argument; `single()` below
            // then requires exactly one arrival.
            main.findTabNavigationFragment()!!.navHostFragment!!.navController.addOnDestinationChangedListener { _, destination, arguments ->
                if (destination.id == R.id.playlistFragment) opened += arguments!!.getParcelable<Playlist>("playlist")!!
            }

            // Android hands a link opened while the app runs to the running activity.
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            waitFor("the playlist screen") { opened.isNotEmpty() }
            assertEquals(id, opened.single().id)
            assertEquals("Gig", opened.single().name)
        } finally {
            // Runs even when an assertion fails, taking the controller-built activity through
            // pause, stop and destroy.
            controller.pause().stop().destroy()
        }
    }
}
