/*
 * Display data for the instructions video; a null videoUiState means no video is shown.
 */
package ai.moises.ui.songintructions

data class VideoUiState(
    val thumbnailUrl: String,
    val title: String,
    val durationText: String
)
