/*
 * Pairs one chord level option with whether its row is shown selected.
 */
package ai.moises.ui.chordlevelselector

data class ChordLevelItem(
    val chordLevelOption: ChordLevelOption,
    val isSelected: Boolean,
)
