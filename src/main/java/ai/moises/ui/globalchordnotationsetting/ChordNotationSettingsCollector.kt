/*
 * Turns each emitted selection into a full list of setting items, one per given notation in list
 * order. Only the item equal to the value is marked, and a null value marks none.
 */
package ai.moises.ui.globalchordnotationsetting

import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.ui.chordsnotationsettings.ChordNotationSettingItem
import kotlinx.coroutines.flow.FlowCollector

class ChordNotationSettingsCollector(
    private val upstream: FlowCollector<List<ChordNotationSettingItem>>,
    private val chordNotations: List<ChordNotation>,
) : FlowCollector<ChordNotation?> {
    override suspend fun emit(value: ChordNotation?) {
        upstream.emit(chordNotations.map { ChordNotationSettingItem(it, it == value) })
    }
}
