package ai.moises.ui.playlist

import ai.moises.graphql.generated.AddTrackToPlaylistMutation
import ai.moises.ui.playlist.PlaylistsApp.idle
import ai.moises.ui.playlist.PlaylistsApp.listed
import ai.moises.ui.playlist.playlist.PlaylistFragment
import androidx.core.os.bundleOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G2: a playlist opens on its own screen. */
@RunWith(RobolectricTestRunner::class)
class PlaylistScreenTest {

    @Test
    fun `G2 a playlist opens on its own screen`() {
        PlaylistsApp.signIn()
        val (id, taskId) = PlaylistsApp.playlist("Opener") to PlaylistsApp.track()
        runBlocking { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, taskId)).execute() }
        val activity = PlaylistsApp.startedActivity()
        val fragment = PlaylistFragment().apply { arguments = bundleOf("playlist" to activity.listed(id), "source" to "playlist_tab") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle { fragment.viewModel.playlistData.value != null }
        assertEquals("Opener", fragment.viewModel.playlistData.value!!.name)
    }
}
