/*
 * Pairs each selectable chord level with the string resource used as its title, in the order Easy,
 * Medium, Advanced.
 */
package ai.moises.ui.chordlevelselector

import ai.moises.R
import ai.moises.domain.model.ChordLevel
import androidx.annotation.StringRes

enum class ChordLevelOption(val level: ChordLevel, @StringRes val titleRes: Int) {
  Easy(ChordLevel.Easy, R.string.chord_level_easy),
  Medium(ChordLevel.Medium, R.string.chord_level_medium),
  Advanced(ChordLevel.Advanced, R.string.chord_level_advanced),
}
