/*
 * The dialog is attached to the given host fragment's child fragment manager, while the state that
 * gets cleared belongs to the playlist fragment's view model.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.ui.common.canceluploadtaskDialog.CancelUploadTaskDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.update

/**
 * Show the [CancelUploadTaskDialog] and consume [PlaylistUiState.cancelUploadId].
 */
internal class RequestCancelUploadConfirmationAction(
    private val uploadId: Long,
    private val fragment: PlaylistFragment,
) : (Fragment) -> Unit {

    override fun invoke(hostFragment: Fragment) {
        val host = hostFragment.childFragmentManager
        // The tag lookup keeps a second dialog from stacking when one with this tag is already
        // attached.
        if (host.findFragmentByTag("ai.moises.ui.common.canceluploadtaskDialog.CancelUploadTaskDialog") == null) {
            CancelUploadTaskDialog()
                .apply { arguments = bundleOf("UPLOAD_ID" to uploadId) }
                .show(host, "ai.moises.ui.common.canceluploadtaskDialog.CancelUploadTaskDialog")
        }

        // This runs whether or not a dialog was created, so the request is consumed. With the id
        // back to null, a later request for the same upload changes the effect key again.
        fragment.viewModel.uiState.update { it.copy(cancelUploadId = null) }
    }

}
