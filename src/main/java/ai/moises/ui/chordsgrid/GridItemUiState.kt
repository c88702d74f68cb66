/*
 * Pairs a compass with its played flag and its lyrics state.
 */
package ai.moises.ui.chordsgrid

data class GridItemUiState(val compass: CompassUiState, val wasPlayed: Boolean, val lyrics: ChordsGridState)
