/*
 * Snapshot of the chord settings screen: simplification, chosen notation, capo fret, and which
 * capo and chord controls are shown or enabled.
 */
package ai.moises.ui.songchordssettings

data class SongChordsSettingsUiState(
    val isSimplified: Boolean,
    val selectedNotation: String,
    val capo: Int,
    val isCapoFretSelectorVisible: Boolean,
    val isCapoDownEnable: Boolean,
    val isCapoUpEnable: Boolean,
    val isSimplifiedEnabled: Boolean,
    val isNotationEnabled: Boolean,
)
