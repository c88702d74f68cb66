/*
 * Converts each value collected from an untyped flow into a ChordNotation and forwards it to the
 * wrapped collector.
 */
package ai.moises.data.repository.chordnotationrepository

import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.data.model.chordnotation.ChordNotationEntity
import kotlinx.coroutines.flow.FlowCollector

class ChordNotationCollector(
    val downstream: FlowCollector<ChordNotation>,
) : FlowCollector<Any?> {
    /**
     * Null values are dropped without emitting, and a non-null value that is not a
     * ChordNotationEntity throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        (value as ChordNotationEntity?)?.let { ChordNotation.fromEntity(it) }?.let { downstream.emit(it) }
    }
}
