/*
 * Expands each notation emitted upstream into one setting item per offered notation and forwards
 * that list downstream.
 */
package ai.moises.ui.songchordsnotationsetting

import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.ui.chordsnotationsettings.ChordNotationSettingItem

import kotlinx.coroutines.flow.FlowCollector

// Turns the selected notation into one setting item per available notation.
class ChordNotationItemsCollector(
    private val downstream: FlowCollector<List<ChordNotationSettingItem>>,
    private val chordNotations: List<ChordNotation>
) : FlowCollector<ChordNotation> {
    /**
     * With notations [Standard, RealBook] and cn = RealBook, emits [Standard unselected, RealBook
     * selected]; a cn not in the list selects nothing.
     */
    override suspend fun emit(cn: ChordNotation) {
        downstream.emit(
            chordNotations.map { chordNotation ->
                ChordNotationSettingItem(
                    chordNotation = chordNotation,
                    isSelected = chordNotation == cn
                )
            }
        )
    }
}
