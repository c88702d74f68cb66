/*
 * Immutable state of one upload row: song name, task status, error flag and whether the media is a
 * file, a URL or a recording.
 */
package ai.moises.ui.upload

data class UploadProgressUiState(
    val songName: String,
    val taskStatus: String,
    val isErrorState: Boolean,
    val mediaType: MediaType
) {
    enum class MediaType {
        File,
        URL,
        Record
    }
}
