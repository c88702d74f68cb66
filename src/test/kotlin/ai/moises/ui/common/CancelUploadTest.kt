/*
 * Tests cancelling a failed upload from two places: a playlist's screen and home's library list.
 * Each test submits a task for a cache file that does not exist and expects exactly one resulting
 * work, ending FAILED. It then waits for the semantics node tagged upload_songs_count and climbs
 * to the root of its parent chain. It clicks the first clickable node there, then waits for the
 * stored upload rows to empty and for the tagged node to disappear.
 */
package ai.moises.ui.common

import ai.moises.analytics.PlaylistEvent
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TaskSubmissionDetails
import ai.moises.service.worker.Uploads
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.ui.playlist.PlaylistsApp.listed
import ai.moises.ui.playlist.playlist.PlaylistFragment
import ai.moises.ui.selecttracks.SubmitTaskInteractor
import ai.moises.ui.tagged
import ai.moises.ui.songsList
import ai.moises.ui.waitFor
import ai.moises.graphql.generated.AddTrackToPlaylistMutation
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.FragmentManager
import androidx.work.WorkInfo
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pending uploads a playlist shows above its songs, and their cancel. */
@RunWith(RobolectricTestRunner::class)
class CancelUploadTest {

    /**
     * Searches depth first through nested child fragment managers for the first PlaylistFragment,
     * or null.
     */
    private fun FragmentManager.playlistScreen(): PlaylistFragment? =
        fragments.firstNotNullOfOrNull { it as? PlaylistFragment ?: it.childFragmentManager.playlistScreen() }

    /**
     * Returns this node when it has an OnClick action, otherwise the first clickable descendant in
     * child order, or null.
     */
    private fun SemanticsNode.clickable(): SemanticsNode? =
        if (SemanticsActions.OnClick in config) this else children.firstNotNullOfOrNull { it.clickable() }

    @Test
    fun `a failed upload into a playlist is cancelled from its row on the playlist's screen`() {
        Uploads.signIn()
        Uploads.workManager()
        val activity = PlaylistsApp.startedActivity()
        val id = PlaylistsApp.playlist("Uploads")
        runBlocking { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, PlaylistsApp.track())).execute() }
        // The file is gone by the time its upload runs.
        SubmitTaskInteractor(Uploads.app)(TaskSubmissionDetails(File(Uploads.app.cacheDir, "gone.wav"), taskSeparationType = TaskSeparationType.VocalsOthers, playlistId = id))
        // The list must hold exactly one state, FAILED, so no other work was started by the
        // submission.
        assertEquals(listOf(WorkInfo.State.FAILED), Uploads.submissions())

        activity.openPlaylist(activity.listed(id), PlaylistEvent.PlaylistSource.PlaylistTab)
        var screen: PlaylistFragment? = null
        // screen is reassigned on every poll, so after the wait it holds the fragment whose view
        // exists.
        waitFor("the playlist's screen") { screen = activity.supportFragmentManager.playlistScreen(); screen?.view != null }
        waitFor("the failed upload above the playlist's songs") { screen!!.viewModel.uiState.value.uploadSongs.size == 1 }
        // The row's close button, the one tap target of the uploads above the songs.
        val uploads = Uploads.until { tagged(screen!!.requireView(), "upload_songs_count") }
        // The last element of the parent chain is the root; its first clickable node in child
        // order is the row's close button.
        val close = generateSequence(uploads) { it.parent }.last().clickable()!!
        // The click action's lambda is invoked directly instead of dispatching a touch.
        close.config[SemanticsActions.OnClick].action!!.invoke()

        // takeIf turns a non-empty list into null, so the wait continues until the stored upload
        // rows are all gone.
        Uploads.until { Uploads.uploadRows().takeIf { it.isEmpty() } }
        // The stored row going away is not enough: the screen's tagged node must also disappear.
        waitFor("the cancelled upload's row gone from the playlist's screen") { tagged(screen!!.requireView(), "upload_songs_count") == null }
    }

    @Test
    fun `a failed upload shows above the songs of home's library and is cancelled from its row`() {
        Uploads.signIn()
        Uploads.workManager()
        val activity = PlaylistsApp.startedActivity()
        // With a null playlist id the upload belongs to no playlist, and the library shows it.
        SubmitTaskInteractor(Uploads.app)(TaskSubmissionDetails(File(Uploads.app.cacheDir, "gone.wav"), taskSeparationType = TaskSeparationType.VocalsOthers, playlistId = null))
        assertEquals(listOf(WorkInfo.State.FAILED), Uploads.submissions())

        val library = Uploads.until { activity.supportFragmentManager.songsList()?.view }
        // Shown with its height, as the list lays it out.
        val uploads = Uploads.until { tagged(library, "upload_songs_count")?.takeIf { it.size.height > 0 } }
        // Same click as in the playlist test: the root of the parent chain, then its first
        // clickable node.
        generateSequence(uploads) { it.parent }.last().clickable()!!.config[SemanticsActions.OnClick].action!!.invoke()

        Uploads.until { Uploads.uploadRows().takeIf { it.isEmpty() } }
        waitFor("the cancelled upload's row gone from the library") { tagged(library, "upload_songs_count") == null }
    }
}
