/*
 * Groups one bar's beats under a numeric id.
 */
package ai.moises.ui.mixer

data class CompassUiState(
    val id: Long,
    val beats: ArrayList<BeatUiState>,
)
