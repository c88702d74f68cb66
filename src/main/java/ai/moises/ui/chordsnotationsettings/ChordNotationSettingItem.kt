package ai.moises.ui.chordsnotationsettings

import ai.moises.data.model.chordnotation.ChordNotation

/**
 * One row of the chord notation list: the notation and whether it is the selected one.
 */
data class ChordNotationSettingItem(
    val chordNotation: ChordNotation,
    val isSelected: Boolean,
)
