/*
 * Handles a cancel-upload click by cancelling an errored upload immediately or recording its id in
 * state.
 */
package ai.moises.ui.playlist.playlist

import kotlinx.coroutines.flow.update

internal suspend fun PlaylistViewModel.onCancelUploadClick(uploadId: Long) {
    val currentState = uiState.value
    val upload = currentState.uploadSongs.find { it.id == uploadId && it.isError }
    if (upload != null) {
        cancelUploadInteractor(uploadId)
    } else {
        // An unknown id or an upload not in error only stores cancelUploadId; nothing is cancelled
        // here.
        uiState.update {
            it.copy(cancelUploadId = uploadId)
        }
    }
}
