/*
 * Maps each Preferences snapshot to a ChordNotationEntity and forwards it downstream, acting as a
 * collector wrapped around another collector.
 */
package ai.moises.data.service.local.chordnotation

import ai.moises.data.model.chordnotation.ChordNotationEntity
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class GlobalChordNotationMapper(
    val downstream: FlowCollector<ChordNotationEntity>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val notationName = value[ChordNotationService.chordNotationKey]
        // A missing key and a stored name that fromName cannot resolve both end up as Standard.
        val chordNotation = if (notationName != null) {
            ChordNotationEntity.fromName(notationName) ?: ChordNotationEntity.Standard
        } else {
            ChordNotationEntity.Standard
        }
        downstream.emit(chordNotation)
    }
}
