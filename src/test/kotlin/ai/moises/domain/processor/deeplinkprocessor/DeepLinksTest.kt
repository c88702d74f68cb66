/*
 * Drives MainActivity under Robolectric with links and checks where each one ends up. The outcomes
 * are the paywall, the already-premium dialog, the group invite screen (as a fragment, as a tablet
 * dialog, or pushed on home), the task-not-found alert, a download alert followed by the mixer, or
 * nothing at all. The PlayStore shadow is installed through Config and its store service is
 * switched on before each test. Every built controller is added to opened so that closeActivities
 * can finish it afterwards. Outcomes are awaited with idleUntil, whose Boolean result the tests
 * assert. Effects on the backend are read back through backendState.
 */
package ai.moises.domain.processor.deeplinkprocessor

import ai.moises.R
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.ui.common.taskdownloadingalert.TaskDownloadingAlertFragment
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.utils.PermissionHelper
import ai.moises.data.repository.playlistrepository.PlaylistRemoteServiceWrapper
import ai.moises.domain.model.Playlist
import ai.moises.testing.graph
import ai.moises.testing.backendState
import ai.moises.testing.idleUntil
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.signedOut
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.ui.alreadypremiumdialog.AlreadyPremiumDialog
import ai.moises.ui.clickTag
import ai.moises.ui.tagged
import ai.moises.ui.groupplaninvite.GroupPlanInviteMetadata
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import ai.moises.testing.PlayStore
import ai.moises.ui.closeActivities
import ai.moises.ui.opened
import ai.moises.ui.premiumRestoredOnHome
import androidx.test.platform.app.InstrumentationRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import org.junit.Before
import org.robolectric.annotation.Config
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A link given to MainActivity goes through the validation and the processors to its action. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStore::class])
class DeepLinksTest {
    /**
     * Runs before every test, so each activity starts with the store service in use.
     */
    @Before
    fun device() = PlayStore.useStoreService()

    @After
    fun close() = closeActivities()

    /**
     * The application supplies the string resources that every link here is built from.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Delivers the link to the running MainActivity, as Android does for a link opened while the app runs. */
    private fun open(link: String): MainActivity {
        // setup takes the activity through creation to resumed before the link arrives, so the
        // link goes through the new-intent path, not the launch intent.
        val controller = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup()
        // The network comes up only after setup and before the link is delivered.
        networkUp()
        // get() returns the same activity that received the link, so its fragments can be checked
        // afterwards.
        return controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()
    }

    /**
     * The paywall counts as shown while a fragment tagged with the pricing page host's class name
     * is present.
     */
    private fun MainActivity.showsPaywall() =
        supportFragmentManager.findFragmentByTag("ai.moises.ui.pricingpagehost.PricingPageHostFragment") != null

    @Test
    fun `a pricing link opens the paywall for a signed-in free user`() {
        storeSignedInUser(signIn())
        // The host and the pricing path come from string resources, so the link follows whatever
        // values they hold.
        val activity = open("https://${app.getString(R.string.deepLinks_appHost)}/${app.getString(R.string.pricing_page_mark)}")
        // idleUntil gives false if the paywall never appears within its wait, which fails the
        // test.
        assertTrue(idleUntil { activity.showsPaywall() })
    }

    @Test
    fun `a pricing link tells a premium user they have premium already, with no paywall`() {
        val uid = signIn()
        storeSignedInUser(uid)
        // The user's purchase, restored on home; then the link reaches the running app.
        val activity = premiumRestoredOnHome(uid)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://${app.getString(R.string.deepLinks_appHost)}/${app.getString(R.string.pricing_page_mark)}")))
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag(AlreadyPremiumDialog::class.java.name) != null })
        // The paywall is checked once the dialog exists, which shows the link took the premium
        // branch alone.
        assertFalse(activity.showsPaywall())
    }

    @Test
    fun `a group plan invite link opens the invite with its owner and plan, and accepting it joins the group`() {
        // The nanoTime suffix gives each run a fresh owner address, and the owner name is later
        // expected to start with "owner".
        val owner = signIn("owner${System.nanoTime()}@example.com")
        storeSignedInUser(owner)
        // The published invite records its owner and a pro plan; its returned id goes into the
        // link's path.
        val invite = publish("groupInvite", JSONObject().put("owner", owner).put("plan", "pro")).getString("id")
        // The second sign-in makes the invitee the stored user, after the owner has published the
        // invite.
        val uid = signIn()
        storeSignedInUser(uid)
        val activity = open("https://${app.getString(R.string.deepLinks_appHost)}/group-invite/$invite")

        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("GroupPlanInviteFragment") != null })
        val screen = activity.supportFragmentManager.findFragmentByTag("GroupPlanInviteFragment")!!
        // The screen's arguments carry the invite metadata under "groupPlanMetadata"; the plan
        // "pro" should come back as Tier.Pro.
        val metadata = screen.requireArguments().getParcelable<GroupPlanInviteMetadata>("groupPlanMetadata")!!
        assertTrue(metadata.ownerName.startsWith("owner"))
        assertEquals(GroupPlanInviteMetadata.Tier.Pro, metadata.planTier)
        clickTag(screen.requireView(), "accept_invite_button")
        // optJSONArray gives null while the invite has no members yet; ?. and == true turn that
        // into false, so polling continues until the uid shows up in the members' text.
        assertTrue(idleUntil { backendState().getJSONObject("groupInvites").getJSONObject(invite).optJSONArray("members")?.toString()?.contains(uid) == true })
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land") // a tablet's window, where the invite is a dialog in its middle
    fun `a group plan invite link on a tablet opens the invite as a dialog narrower than the window`() {
        val owner = signIn("owner${System.nanoTime()}@example.com")
        storeSignedInUser(owner)
        val invite = publish("groupInvite", JSONObject().put("owner", owner).put("plan", "pro")).getString("id")
        storeSignedInUser(signIn())
        val activity = open("https://${app.getString(R.string.deepLinks_appHost)}/group-invite/$invite")

        // The wait covers the view, not just the fragment, because requireView below throws
        // without one.
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("GroupPlanInviteFragment")?.view != null })
        val screen = activity.supportFragmentManager.findFragmentByTag("GroupPlanInviteFragment")!!.requireView()
        assertTrue(idleUntil { tagged(screen, "accept_invite_button") != null })
        // The button must be narrower than three quarters of the window: with a 1280 dp wide
        // window that is under 960 dp.
        assertTrue(tagged(screen, "accept_invite_button")!!.boundsInWindow.width < screen.rootView.width * 0.75f)
    }

    @Test
    fun `a group invite published for a user opens the invite screen on home, and accepting it there joins the group`() {
        val owner = signIn("owner${System.nanoTime()}@example.com")
        storeSignedInUser(owner)
        val uid = signIn()
        // The third argument addresses the invite to the invitee, so no link is involved; the
        // activity is built without an intent.
        val invite = publish("groupInvite", JSONObject().put("owner", owner).put("plan", "pro"), uid).getString("id")
        storeSignedInUser(uid)
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup().get()
        networkUp()

        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("GroupPlanInviteFragment")?.view != null })
        val screen = activity.supportFragmentManager.findFragmentByTag("GroupPlanInviteFragment")!!
        // The screen pushed on home must show the published invite's own id.
        assertEquals(invite, screen.requireArguments().getParcelable<GroupPlanInviteMetadata>("groupPlanMetadata")!!.inviteId)
        clickTag(screen.requireView(), "accept_invite_button")
        assertTrue(idleUntil { backendState().getJSONObject("groupInvites").getJSONObject(invite).optJSONArray("members")?.toString()?.contains(uid) == true })
    }

    @Test
    fun `a song link to a task that is not there tells the user so`() {
        storeSignedInUser(signIn())
        // The query carries the utm mark set to the moises value and a task id of "missing", a
        // task the backend does not have.
        val query = "${app.getString(R.string.query_utm_mark)}=${app.getString(R.string.query_moises)}&${app.getString(R.string.query_song_taskId)}=missing"
        val activity = open("https://${app.getString(R.string.deepLinks_appHost)}/?$query")
        assertTrue(idleUntil {
            activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.common.tasknotfoundalert.TaskNotFoundAlertDialogFragment") != null
        })
    }

    @Test
    fun `a song link at a cold start to the user's separated song, not yet on the device, downloads it and then opens it in the mixer`() {
        storeSignedInUser(signIn())
        val id = PlaylistsApp.track()
        val operations = { backendState().getJSONObject("tracks").getJSONObject(id).getJSONArray("operations") }
        // The link is sent only after every one of the task's operations reads COMPLETED, waiting
        // up to 30 seconds.
        assertTrue(idleUntil(30) { operations().let { ops -> (0 until ops.length()).all { ops.getJSONObject(it).getString("status") == "COMPLETED" } } })
        val query = "${app.getString(R.string.query_utm_mark)}=${app.getString(R.string.query_moises)}&${app.getString(R.string.query_song_taskId)}=$id"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${app.getString(R.string.deepLinks_appHost)}/?$query"))
        // Here the link is the launch intent itself, which is the cold-start path.
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).also { opened += it }.setup()
        networkUp()
        val activity = controller.get()
        // The song's stems are not on the device yet: the app downloads them and says so.
        val downloading = { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.common.taskdownloadingalert.TaskDownloadingAlertDialogFragment") }
        // The alert must be resumed, not merely added, before the download is awaited.
        assertTrue(idleUntil(30) { downloading()?.isResumed == true })
        val downloads = (graph.trackRepositoryProvider.get() as TrackRepositoryImpl).getDownloadFlow()
        // Waits until this task's entry in the download flow reaches a terminal status.
        assertTrue(idleUntil(30) { downloads.value.firstOrNull { it.taskId == id }?.status?.isTerminal == true })
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the buttons' shared debounce
        (downloading()!!.childFragmentManager.fragments.single() as TaskDownloadingAlertFragment).viewBiding.confirmButton.performClick()
        // Confirming dismisses the alert, and its tag lookup then returns null.
        assertTrue(idleUntil { downloading() == null })
        // The same link again opens the song.
        controller.newIntent(link)
        // On this second delivery the stems are on the device, so the link ends in the mixer host.
        assertTrue(idleUntil(30) { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.mixerhost.MixerHostFragment") != null })
    }

    @Test
    fun `links are ignored without a signed-in user or from an unknown host`() {
        // The first link is opened with no user signed in.
        signedOut()
        val signedOutLink = open("https://${app.getString(R.string.deepLinks_appHost)}/${app.getString(R.string.pricing_page_mark)}")
        // A user is signed in before the second link, so the two links differ only in their host.
        storeSignedInUser(signIn())
        val unknownHost = open("https://example.com/${app.getString(R.string.pricing_page_mark)}")
        // The condition is always false, so this waits the full two seconds and gives both
        // activities time to react before the negative checks.
        idleUntil(seconds = 2) { false }
        assertFalse(signedOutLink.showsPaywall())
        assertFalse(unknownHost.showsPaywall())
    }
}
