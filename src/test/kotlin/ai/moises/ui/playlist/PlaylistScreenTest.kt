package ai.moises.ui.playlist

import ai.moises.data.pagination.DefaultPaginationHandler
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.getplaylistforinviteinteractor.GetPlaylistForInviteInteractor
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor
import ai.moises.graphql.generated.AddTrackToPlaylistMutation
import ai.moises.graphql.generated.JoinPlaylistMutation
import ai.moises.R
import ai.moises.ui.MainActivity
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.domain.model.Playlist
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import org.json.JSONObject
import ai.moises.ui.leaveplaylist.LeavePlaylistDialogFragment
import ai.moises.ui.playlist.PlaylistsApp.idle
import ai.moises.ui.playlist.PlaylistsApp.listed
import ai.moises.ui.playlist.PlaylistsApp.viewModel
import ai.moises.ui.playlist.playlist.PlaylistFragment
import ai.moises.ui.playlist.playlisttaskmoreoptions.PlaylistTaskMoreOptionsViewModel
import androidx.core.os.bundleOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G2, G7, G8, G13: a playlist's own screen, its songs, a song's menu, leaving it and the jam-session setlist's opening. */
@RunWith(RobolectricTestRunner::class)
class PlaylistScreenTest {

    /** The user's playlist [name] holding one song, open on its screen once the songs have loaded. */
    private fun openWithSong(name: String): Triple<MainActivity, PlaylistFragment, String> {
        PlaylistsApp.signIn()
        val (id, taskId) = PlaylistsApp.playlist(name) to PlaylistsApp.track()
        runBlocking { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, taskId)).execute() }
        PlaylistsApp.track("/music/not-in-the-playlist.wav")
        val activity = PlaylistsApp.startedActivity()
        val fragment = PlaylistFragment().apply { arguments = bundleOf("playlist" to activity.listed(id), "source" to "playlist_tab") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle { fragment.viewModel.tasks.value?.isNotEmpty() == true }
        return Triple(activity, fragment, taskId)
    }

    @Test
    fun `G2 a playlist opens on its own screen with its songs`() {
        val (_, fragment, taskId) = openWithSong("Opener")
        assertEquals("Opener", fragment.viewModel.playlistData.value!!.name)
        assertEquals(listOf(taskId), fragment.viewModel.tasks.value!!.map { it.id })
    }

    @Test
    fun `G8 a song removed through its menu leaves the playlist`() {
        val (activity, fragment, _) = openWithSong("Setlist")
        val options = activity.viewModel<PlaylistTaskMoreOptionsViewModel>()
        options.playlist = fragment.viewModel.currentPlaylist
        options.task = (fragment.viewModel.playlistTaskListInteractor.taskPaginationHandler as DefaultPaginationHandler).items.value.single()
        val id = options.playlist!!.id
        options.removeFromPlaylist()
        idle { PlaylistsApp.stored(id)!!.getJSONArray("edges").length() == 0 }
        assertEquals(0, PlaylistsApp.stored(id)!!.getJSONArray("edges").length())
    }

    @Test
    fun `G7 a guest who leaves a playlist is no longer among its guests`() {
        val (id, invite) = PlaylistsApp.sharedPlaylist(PlaylistsApp.otherPerson(), "Their jam")
        PlaylistsApp.signIn()
        runBlocking { PlaylistsApp.apollo.mutation(JoinPlaylistMutation(invite)).execute() }
        val activity = PlaylistsApp.activity()
        // As the playlist's menu opens it.
        val playlist = runBlocking {
            GetPlaylistForInviteInteractor(PlaylistProcessor, PlaylistsApp.component.playlistRepositoryProvider.get() as PlaylistRepositoryContract,
                PlaylistsApp.component.userRepositoryProvider.get() as UserMarker)(invite)
        }
        val dialog = LeavePlaylistDialogFragment().apply { arguments = bundleOf("ARG_PLAYLIST" to playlist) }
        dialog.show(activity.supportFragmentManager, "leave")
        idle()
        dialog.viewModel.performUsubscription()
        idle { PlaylistsApp.stored(id)!!.getJSONArray("guests").length() == 0 }
        assertEquals(0, PlaylistsApp.stored(id)!!.getJSONArray("guests").length())
    }

    @Test
    fun `G13 the jam session banner opens the user's jam-session setlist`() {
        val uid = signIn()
        storeSignedInUser(uid)
        // The service makes a user's jam-session setlist.
        val id = publish("playlist", JSONObject().put("name", "Jam").put("owner", uid).put("type", "JAMSESSION")).getString("id")
        val activity = PlaylistsApp.startedActivity()
        activity.listed(id)
        val tabs = { activity.findTabNavigationFragment()?.navHostFragment?.navController }
        idle { tabs()?.currentDestination != null }
        val opened = mutableListOf<Playlist>()
        tabs()!!.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.playlistFragment) opened += arguments!!.getParcelable<Playlist>("playlist")!!
        }
        activity.openJamSessionSetlist(PlaylistSource.JamSessionBanner)
        idle { opened.isNotEmpty() }
        assertEquals("screens opened up to ${tabs()?.currentDestination}", listOf(id), opened.map { it.id })
    }
}
