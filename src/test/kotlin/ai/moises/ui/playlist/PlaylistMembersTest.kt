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
import ai.moises.ui.playlist.invitemembers.InviteMembersViewModel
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
        runBlocking { guest.mutation(JoinPlaylistMutation(invite)).execute() }
        val activity = PlaylistsApp.activity()
        // As the playlist's own screen loads it before its members open.
        runBlocking { (component.playlistRepositoryProvider.get() as PlaylistRepositoryContract).fetchPlaylistById(id) }
        val viewModel = activity.membersViewModel(id)
        idle { viewModel.uiState.value.members.size == 2 }
        viewModel.removeMember(viewModel.uiState.value.members.single { !it.isOwner }.id)
        idle { PlaylistsApp.stored(id)!!.getJSONArray("guests").length() == 0 && viewModel.uiState.value.members.size == 1 }
        assertEquals(0, PlaylistsApp.stored(id)!!.getJSONArray("guests").length())
        assertEquals(listOf(true), viewModel.uiState.value.members.map { it.isOwner })
    }

    @Test
    fun `the unread notifications worker fetches a playlist's new activity`() {
        val guest = PlaylistsApp.otherPerson()
        PlaylistsApp.signIn()
        val (id, invite) = PlaylistsApp.sharedPlaylist(PlaylistsApp.apollo, "Nonet")
        runBlocking { guest.mutation(JoinPlaylistMutation(invite)).execute() }
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val worker = TestListenableWorkerBuilder<UnreadNotificationsWorker>(app).setWorkerFactory(app.workManagerConfiguration.workerFactory).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val notifications = component.notificationRepositoryProvider.get() as NotificationEventMarker
        val unread = { runBlocking { notifications.getUnreadSetlistNotificationsCount().first() } }
        idle { unread()[id] == 1 }
        assertEquals(mapOf(id to 1), unread())
    }

    @Test
    fun `the Playlists tab shows the unread activity as a badge until the playlist is read`() {
        val guest = PlaylistsApp.otherPerson()
        val uid = signIn()
        storeSignedInUser(uid)
        publish("flags", JSONObject().put("flags", JSONObject().put(AppFeatureConfig.InternalAppNotification.key.value, true)), uid)
        val (id, invite) = PlaylistsApp.sharedPlaylist(PlaylistsApp.apollo, "Octet")
        runBlocking { guest.mutation(JoinPlaylistMutation(invite)).execute() }
        val activity = PlaylistsApp.startedActivity()
        val badge = { activity.findTabNavigationFragment()?.viewBinding?.bottomNavigation?.getBadge(R.id.tab_navigation)?.takeIf { it.isVisible }?.number }
        idle { badge() == 1 }
        assertEquals(1, badge())

        activity.openPlaylist(activity.listed(id), PlaylistSource.PlaylistTab)
        idle { badge() == null }
        assertEquals(null, badge())
        val messages = PlaylistsApp.state().getJSONArray("messages").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
        assertEquals(listOf(true), messages.filter { it.getString("uid") == uid }.map { it.getBoolean("read") })
    }
}
