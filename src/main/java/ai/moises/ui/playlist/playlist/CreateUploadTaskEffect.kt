package ai.moises.ui.playlist.playlist

import androidx.compose.runtime.State
import ai.moises.extension.doWhenResumed

/**
 * Requests confirmation to cancel the upload, once the fragment is resumed, when
 * [PlaylistUiState.cancelUploadId] is not null.
 */
internal class CreateUploadTaskEffect(
    private val fragment: PlaylistFragment,
    private val uiState: State<PlaylistUiState>,
) {
    suspend fun run(): Unit {
        // Reads the current value, not the launch key, so once the id is consumed to null nothing
        // is scheduled.
        uiState.value.cancelUploadId?.let { uploadId ->
            fragment.doWhenResumed(RequestCancelUploadConfirmationAction(uploadId, fragment))
        }
    }
}
