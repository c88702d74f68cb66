/*
 * Holds the chord notation setting items published by the view model.
 */
package ai.moises.ui.songchordsnotationsetting

import ai.moises.ui.chordsnotationsettings.ChordNotationSettingItem

data class SongChordsNotationSettingsUiState(
    val chordsNotationSettings: List<ChordNotationSettingItem>
)
