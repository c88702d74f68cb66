/*
 * Tests playlists shared between the app's user and a second person, using PlaylistsApp's backend
 * and app helpers. Each test creates the other person, signs the app's user in, creates a shared
 * playlist and has the guest join it with the invite through the guest's own client before the app
 * acts. Removal is checked through the invite members view model and through the invite sheet's
 * options menu. Unread activity is checked through the notifications worker and the Playlists tab
 * badge. Results are read back from the backend's stored playlist and messages, polled with idle
 * until they match.
 */
package ai.moises.ui.playlist

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.graphql.generated.JoinPlaylistMutation
import ai.moises.ui.playlist.PlaylistsApp.component
import ai.moises.ui.playlist.PlaylistsApp.idle
import ai.moises.ui.playlist.PlaylistsApp.listed
import ai.moises.ui.playlist.PlaylistsApp.viewModel
import ai.moises.ui.tabnavigation.TabNavigationViewModel
import ai.moises.data.repository.notificationrepository.NotificationEventMarker
import kotlinx.coroutines.flow.first
import ai.moises.ui.playlist.invitemembers.InviteMembersFragment
import ai.moises.ui.playlist.invitemembers.InviteMembersViewModel
import ai.moises.ui.clickTag
import ai.moises.ui.tagged
import ai.moises.ui.waitFor
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import org.robolectric.Shadows.shadowOf
import ai.moises.ui.playlist.invitemembers.InviteMembersViewModelFactory
import ai.moises.ui.playlist.invitemembers.inviteMembersViewModel
import ai.moises.ui.MainActivity
import ai.moises.ui.MainApplication
import ai.moises.service.worker.UnreadNotificationsWorker
import ai.moises.R
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import org.json.JSONObject
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import org.robolectric.RuntimeEnvironment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Playlists shared between the app's user and another person. */
@RunWith(RobolectricTestRunner::class)
class PlaylistMembersTest {

    /**
     * Gets the members view model from the activity's store through Hilt's creation callback,
     * passing in the listed playlist. ViewModelProvider caches by class, so a second call on the
     * same activity returns the same instance.
     */
    private fun MainActivity.membersViewModel(id: String): InviteMembersViewModel {
        val playlist = listed(id)
        return ViewModelProvider(viewModelStore, defaultViewModelProviderFactory,
            defaultViewModelCreationExtras.withCreationCallback<InviteMembersViewModelFactory> { inviteMembersViewModel(playlist)(it) })[InviteMembersViewModel::class.java]
    }

    @Test
    fun `a guest removed from the members list leaves the list and the playlist`() {
        val guest = PlaylistsApp.otherPerson()
        PlaylistsApp.signIn()
        val (id, invite) = PlaylistsApp.sharedPlaylist(PlaylistsApp.apollo, "Band")
        // The guest joins with the invite before the owner's app loads the playlist.
        runBlocking { guest.mutation(JoinPlaylistMutation(invite)).execute() }
        val activity = PlaylistsApp.activity()
        // As the playlist's own screen loads it before its members open.
        runBlocking { (component.playlistRepositoryProvider.get() as PlaylistRepositoryContract).fetchPlaylistById(id) }
        val viewModel = activity.membersViewModel(id)
        // Waits until both the owner and the guest are listed, before anyone is removed.
        idle { viewModel.uiState.value.members.size == 2 }
        // The one member who is not the owner is the guest. single fails if there is not exactly
        // one such member.
        viewModel.removeMember(viewModel.uiState.value.members.single { !it.isOwner }.id)
        // Waits until the backend's guests array is empty and the view model has dropped to the
        // owner alone.
        idle { PlaylistsApp.stored(id)!!.getJSONArray("guests").length() == 0 && viewModel.uiState.value.members.size == 1 }
        assertEquals(0, PlaylistsApp.stored(id)!!.getJSONArray("guests").length())
        assertEquals(listOf(true), viewModel.uiState.value.members.map { it.isOwner })
    }

    @Test
    fun `a guest removed with the entry of their row's options in the invite sheet leaves the playlist`() {
        val guest = PlaylistsApp.otherPerson()
        storeSignedInUser(signIn())
        val (id, invite) = PlaylistsApp.sharedPlaylist(PlaylistsApp.apollo, "Quartet")
        runBlocking { guest.mutation(JoinPlaylistMutation(invite)).execute() }
        val activity = PlaylistsApp.startedActivity()
        runBlocking { (component.playlistRepositoryProvider.get() as PlaylistRepositoryContract).fetchPlaylistById(id) }
        // As the playlist's screen opens it.
        val sheet = InviteMembersFragment().apply { arguments = bundleOf("arg_playlist" to activity.listed(id)) }
        // Shows the sheet as a dialog on the activity's fragment manager, under its class name.
        sheet.show(activity.supportFragmentManager, InviteMembersFragment::class.java.name)
        // The owner's row has no options; the guest's has.
        val options = listOf(0, 1).map { "invite_members_more_options_button_$it" }
        // Rows are tagged by position, and the guest's row may be 0 or 1, so either tag counts.
        waitFor("the guest's options") { sheet.view != null && options.any { tagged(sheet.requireView(), it) != null } }
        clickTag(sheet.requireView(), options.first { tagged(sheet.requireView(), it) != null })
        // The menu opens in a window of its own, which asks for a frame after each frame (so the looper never
        // idles while it shows): its tasks run one at a time until its entry that says what it does shows.
        val label = activity.getString(R.string.invite_members_screen_lambda6_008a)
        // Reads WindowManagerGlobal's private list of root views through reflection, so the menu's
        // separate window can be searched alongside the activity's.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Collects every Compose root under a view, descending through view groups.
        fun roots(v: View): List<RootForTest> = if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // Depth-first search of the semantics tree for the first node whose text equals the label.
        fun entry(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) node else node.children.firstNotNullOfOrNull(::entry)
        var item: SemanticsNode? = null
        // Runs at most 1000 main-looper tasks, one per round, and stops running tasks once the
        // entry is found. The search repeats every round because the menu's content appears over
        // several frames.
        repeat(1000) {
            if (item == null) shadowOf(Looper.getMainLooper()).runOneTask()
            item = item ?: windows.filterIsInstance<View>().flatMap(::roots).firstNotNullOfOrNull { entry(it.semanticsOwner.unmergedRootSemanticsNode) }
        }
        // The text node may not be clickable itself, so its ancestors are walked up to the first
        // one with an OnClick action, which is invoked directly.
        generateSequence(item ?: error("no menu entry reads \"$label\"")) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the tasks the click queued one by one, because idling would not return while the
        // menu window keeps asking for frames.
        repeat(1000) { shadowOf(Looper.getMainLooper()).runOneTask() }
        idle { PlaylistsApp.stored(id)!!.getJSONArray("guests").length() == 0 }
        assertEquals(0, PlaylistsApp.stored(id)!!.getJSONArray("guests").length())
    }

    @Test
    fun `the unread notifications worker fetches a playlist's new activity`() {
        val guest = PlaylistsApp.otherPerson()
        PlaylistsApp.signIn()
        val (id, invite) = PlaylistsApp.sharedPlaylist(PlaylistsApp.apollo, "Nonet")
        runBlocking { guest.mutation(JoinPlaylistMutation(invite)).execute() }
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // Built with the app's worker factory so the worker gets the app's dependencies, then run
        // directly through doWork.
        val worker = TestListenableWorkerBuilder<UnreadNotificationsWorker>(app).setWorkerFactory(app.workManagerConfiguration.workerFactory).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        // The cast gives access to the unread setlist counts, keyed by playlist id.
        val notifications = component.notificationRepositoryProvider.get() as NotificationEventMarker
        val unread = { runBlocking { notifications.getUnreadSetlistNotificationsCount().first() } }
        // Polls until this playlist has one unread item. The map equality below also rules out
        // entries for any other playlist.
        idle { unread()[id] == 1 }
        assertEquals(mapOf(id to 1), unread())
    }

    @Test
    fun `the Playlists tab shows the unread activity as a badge until the playlist is read`() {
        val guest = PlaylistsApp.otherPerson()
        val uid = signIn()
        storeSignedInUser(uid)
        // Turns on the internal notification flag for this user only, by publishing it under the
        // user's id before the activity starts.
        publish("flags", JSONObject().put("flags", JSONObject().put(AppFeatureConfig.InternalAppNotification.key.value, true)), uid)
        val (id, invite) = PlaylistsApp.sharedPlaylist(PlaylistsApp.apollo, "Octet")
        runBlocking { guest.mutation(JoinPlaylistMutation(invite)).execute() }
        val activity = PlaylistsApp.startedActivity()
        // Null when the tab has no badge or the badge is hidden, otherwise the badge's number.
        val badge = { activity.findTabNavigationFragment()?.viewBinding?.bottomNavigation?.getBadge(R.id.tab_navigation)?.takeIf { it.isVisible }?.number }
        idle { badge() == 1 }
        assertEquals(1, badge())

        // Opening the playlist from the tab counts as reading it, which must clear the badge.
        activity.openPlaylist(activity.listed(id), PlaylistSource.PlaylistTab)
        idle { badge() == null }
        assertEquals(null, badge())
        // Every message in the backend's state, as a list of JSON objects.
        val messages = PlaylistsApp.state().getJSONArray("messages").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
        // The signed-in user must have exactly one message, and it must be marked read.
        assertEquals(listOf(true), messages.filter { it.getString("uid") == uid }.map { it.getBoolean("read") })
    }
}
