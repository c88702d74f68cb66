/*
 * Wraps one ChordPoint as an entry in the chord list.
 */
package ai.moises.ui.common.chords

import ai.moises.data.model.ChordPoint

data class ChordPointItem(val chordPoint: ChordPoint): ChordListItem() {
    override fun toString(): String = "Chord(chordPoint=$chordPoint)"
}
