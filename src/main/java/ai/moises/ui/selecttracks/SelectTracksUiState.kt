/*
 * Wraps the screen's submission status, which stays null until the view model first sets one.
 */
package ai.moises.ui.selecttracks


internal data class SelectTracksUiState(
    val status: SelectTracksStatus?
)
