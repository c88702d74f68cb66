/*
 * Immutable footer state: four toggle button states, a menu-open flag, and a settings badge flag
 * that defaults to false.
 */
package ai.moises.ui.mixerhost.footer

import ai.moises.ui.common.togglebutton.ToggleButtonUiState

data class MixerFooterUIState(
    val lyricsButton: ToggleButtonUiState,
    val chordsMenuButton: ToggleButtonUiState,
    val chordsButton: ToggleButtonUiState,
    val gridButton: ToggleButtonUiState,
    val isMenuOpened: Boolean,
    val shouldShowSettingsBadge: Boolean = false
)
