/*
 * Holds the chords panel's bars, scroll position and enabled, limited and lyrics flags.
 */
package ai.moises.ui.mixer

data class ChordsUiState(
    val compassesUiState: CompassesUiState,
    val scrollPosition: Int,
    val isEnabled: Boolean,
    val isLimited: Boolean,
    val isLyricsOpened: Boolean,
)
