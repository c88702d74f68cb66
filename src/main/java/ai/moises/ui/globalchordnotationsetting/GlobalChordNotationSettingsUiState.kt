/*
 * Holds the chord notation rows shown on the global settings screen.
 */
package ai.moises.ui.globalchordnotationsetting

import ai.moises.ui.chordsnotationsettings.ChordNotationSettingItem

data class GlobalChordNotationSettingsUiState(
    val chordNotationSettings: List<ChordNotationSettingItem>
)
