/*
 * Converts each stored chord notation entity into a domain chord notation and passes it on to the
 * wrapped collector.
 */
package ai.moises.data.repository.chordnotationrepository

import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.data.model.chordnotation.ChordNotationEntity
import kotlinx.coroutines.flow.FlowCollector

public class GlobalChordNotationCollector(public val delegate: FlowCollector<ChordNotation?>) :
    FlowCollector<ChordNotationEntity?> {
    override suspend fun emit(value: ChordNotationEntity?) {
        // A null entity emits nothing downstream.
        value?.let { ChordNotation.fromEntity(it) }?.let { delegate.emit(it) }
    }
}
