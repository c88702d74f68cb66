/*
 * Opens a playlist screen for a playlist holding one track and fires its cancel-upload action with
 * an id. It then taps the dialog's cancel button. The dialog is found through the playlist
 * fragment's child fragment manager, by its class name used as the tag. The test passes only if
 * the dialog goes away while the activity is not finishing.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.graphql.generated.AddTrackToPlaylistMutation
import ai.moises.service.worker.Uploads
import ai.moises.ui.common.canceluploadtaskDialog.CancelUploadTaskDialog
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.ui.playlist.PlaylistsApp.idle
import ai.moises.ui.playlist.PlaylistsApp.listed
import ai.moises.ui.playlist.playlist.CancelUploadClickAction
import ai.moises.ui.playlist.playlist.PlaylistFragment
import android.view.View
import androidx.core.os.bundleOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cancel-upload dialog of ui/common, as the playlist screen opens it for an upload still running. */
@RunWith(RobolectricTestRunner::class)
class CancelUploadTaskDialogTest {

    @Test
    fun cancellingAnUploadFromThePlaylistScreenClosesTheDialogAndKeepsTheAppOpen() {
        PlaylistsApp.signIn()
        val id = PlaylistsApp.playlist("Uploads")
        // The added track gives the screen's task list the single item that is waited for below.
        runBlocking { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, PlaylistsApp.track())).execute() }
        val activity = PlaylistsApp.startedActivity()
        val fragment = PlaylistFragment().apply { arguments = bundleOf("playlist" to activity.listed(id), "source" to "playlist_tab") }
        // commitNow adds the fragment synchronously, so its view and view model exist when the
        // wait starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle { fragment.viewModel.tasks.value?.size == 1 }
        // The upload row's cancel button, for an upload that has not failed.
        CancelUploadClickAction(fragment)(42L)
        // The tag is the dialog class's full name, spelled out as a string.
        val tag = "ai.moises.ui.common.canceluploadtaskDialog.CancelUploadTaskDialog"
        idle { fragment.childFragmentManager.findFragmentByTag(tag) != null }
        // If the lookup ends null, error() fails the test with a readable message instead of a
        // cast failure.
        val dialog = fragment.childFragmentManager.findFragmentByTag(tag) as CancelUploadTaskDialog? ?: error("the cancel-upload dialog never opened")
        Uploads.readyToTap()
        // The button is looked up in the dialog's own view; the !! fails the test if the layout
        // lacks it.
        dialog.requireView().findViewById<View>(R.id.btCancelUpload)!!.performClick()
        idle { fragment.childFragmentManager.findFragmentByTag(tag) == null }
        // Both checks matter: the dialog must close, and closing it must not finish the hosting
        // activity.
        assertFalse("the cancel closed the app's activity", activity.isFinishing)
        assertFalse("the dialog stayed open", dialog.isAdded)
    }
}
