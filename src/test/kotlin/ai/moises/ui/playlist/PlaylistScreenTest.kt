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

    /** The user's playlist [name] holding [songs] songs, open on its screen once the songs have loaded; the first song's task id. */
    private fun openWithSong(name: String, songs: Int = 1): Triple<MainActivity, PlaylistFragment, String> {
        PlaylistsApp.signIn()
        val (id, taskId) = PlaylistsApp.playlist(name) to PlaylistsApp.track()
        runBlocking { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, taskId)).execute() }
        repeat(songs - 1) { runBlocking { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, PlaylistsApp.track("/music/song-$it.wav"))).execute() } }
        PlaylistsApp.track("/music/not-in-the-playlist.wav")
        val activity = PlaylistsApp.startedActivity()
        val fragment = PlaylistFragment().apply { arguments = bundleOf("playlist" to activity.listed(id), "source" to "playlist_tab") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle { fragment.viewModel.tasks.value?.size == songs }
        return Triple(activity, fragment, taskId)
    }

    @Test
    fun `G2 a playlist opens on its own screen with its songs`() {
        val (_, fragment, taskId) = openWithSong("Opener")
        assertEquals("Opener", fragment.viewModel.playlistData.value!!.name)
        assertEquals(listOf(taskId), fragment.viewModel.tasks.value!!.map { it.id })
    }

    @Test
    fun `G8 a song removed through its menu leaves the playlist and the other song stays listed`() {
        val (activity, fragment, removed) = openWithSong("Setlist", songs = 2)
        val options = activity.viewModel<PlaylistTaskMoreOptionsViewModel>()
        options.playlist = fragment.viewModel.currentPlaylist
        options.task = (fragment.viewModel.playlistTaskListInteractor.taskPaginationHandler as DefaultPaginationHandler).items.value.single { it.taskId == removed }
        val id = options.playlist!!.id
        val kept = fragment.viewModel.tasks.value!!.map { it.id } - removed
        options.removeFromPlaylist()
        idle { PlaylistsApp.stored(id)!!.getJSONArray("edges").length() == 1 && fragment.viewModel.tasks.value?.map { it.id } == kept }
        assertEquals(1, PlaylistsApp.stored(id)!!.getJSONArray("edges").length())
        assertEquals(kept, fragment.viewModel.tasks.value?.map { it.id })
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
