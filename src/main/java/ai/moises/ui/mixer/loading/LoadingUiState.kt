/*
 * Holds the loading screen's state for five toggle buttons (lyrics, chords menu, chords, grid,
 * section), each built by default from just its icon, plus whether the menu is open, which starts
 * closed.
 */
package ai.moises.ui.mixer.loading

import ai.moises.R
import ai.moises.ui.common.togglebutton.ToggleButtonUiState

data class LoadingUiState(
    val lyricsButton: ToggleButtonUiState = ToggleButtonUiState(
        R.drawable.ic_27_previewlyrics
    ),
    val chordsMenuButton: ToggleButtonUiState = ToggleButtonUiState(
        R.drawable.ic_27_diagram
    ),
    val chordsButton: ToggleButtonUiState = ToggleButtonUiState(
        R.drawable.ic_27_chord
    ),
    val gridButton: ToggleButtonUiState = ToggleButtonUiState(
        R.drawable.ic_27_grid
    ),
    val sectionButton: ToggleButtonUiState = ToggleButtonUiState(
        R.drawable.ic_27_section
    ),
    val isMenuOpened: Boolean = false
)
