/*
 * Handles a cancel click on an upload row by launching the view model's cancel handling in the
 * view model's coroutine scope.
 */
package ai.moises.ui.playlist.playlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class CancelUploadClickAction(
    private val fragment: PlaylistFragment,
) : (Long?) -> Unit {

    override fun invoke(uploadId: Long?) {
        // A null upload id is ignored.
        if (uploadId != null) {
            fragment.viewModel.viewModelScope.launch { fragment.viewModel.onCancelUploadClick(uploadId) }
        }
    }

}
