/*
 * Holds one upload's id, display texts, error flag and media type, which the upload list turns
 * into a progress cell.
 */
package ai.moises.ui.songslistheader

import ai.moises.ui.upload.UploadProgressUiState

data class SongUploadState(
    val id: Long,
    val title: String,
    val description: String,
    val isError: Boolean,
    val mediaType: UploadProgressUiState.MediaType
)
