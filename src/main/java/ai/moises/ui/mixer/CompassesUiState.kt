/*
 * Holds all bars of the chords view together with the capo value.
 */
package ai.moises.ui.mixer

data class CompassesUiState(
    val compasses: List<CompassUiState>,
    val capo: Int,
)
