package ai.moises.ui.playlist

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.getplaylistforinviteinteractor.GetPlaylistForInviteInteractor
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor
import ai.moises.graphql.generated.JoinPlaylistMutation
import ai.moises.testing.signIn
import ai.moises.ui.leaveplaylist.LeavePlaylistDialogFragment
import ai.moises.ui.playlist.PlaylistsApp.idle
import ai.moises.ui.playlist.PlaylistsApp.viewModel
import androidx.core.os.bundleOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G7: leaving a playlist the user joined as a guest. */
@RunWith(RobolectricTestRunner::class)
class PlaylistScreenTest {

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

}
