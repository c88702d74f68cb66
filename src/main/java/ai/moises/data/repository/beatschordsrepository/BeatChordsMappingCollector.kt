/*
 * Turns each emitted list of stored chord entities into a list of BeatChord values and forwards it
 * to a downstream collector. It sits between a flow of database rows and its consumers. Each
 * emission is mapped in full inside a coroutineScope, and the finished list is emitted downstream
 * once.
 */
package ai.moises.data.repository.beatschordsrepository

import ai.moises.data.model.BeatChord
import ai.moises.data.model.ChordType
import ai.moises.data.model.entity.chord.ChordEntity
import ai.moises.extension.parseChord
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class BeatChordsMappingCollector(
    private val downstream: FlowCollector<List<BeatChord>>,
    private val repository: BeatsChordsRepository

) : FlowCollector<List<ChordEntity>> {

    override suspend fun emit(value: List<ChordEntity>) {
        coroutineScope {
            value.map { chordEntity ->
                val seconds = chordEntity.timePosition.div(1000f)
                val chord = parseChord(chordEntity.chordBasic)
                // A blank bass becomes null.
                val bass = chordEntity.bass.takeUnless { it.isBlank() }
                val beatNumber = chordEntity.beatNumber
                // A null compass number stays null, and other values are widened to Long.
                val compassNumber = chordEntity.compassNumber?.toLong()
                // Every chord notation on the entity is keyed by its ChordType, with the basic
                // chord as Default.
                val chords = mapOf(
                    ChordType.Default to chordEntity.chordBasic,
                    ChordType.JazzComplex to chordEntity.chordComplexJazz,
                    ChordType.JazzSimple to chordEntity.chordSimpleJazz,
                    ChordType.JazzBasic to chordEntity.chordBasicJazz,
                    ChordType.PopComplex to chordEntity.chordComplexPop,
                    ChordType.PopSimple to chordEntity.chordSimplePop,
                    ChordType.PopBasic to chordEntity.chordBasicPop
                )
                BeatChord(
                    0,
                    currentBeatTime = seconds,
                    previousChord = chord,
                    chords = chords,
                    bass = bass,
                    beatNumber = beatNumber,
                    compassNumber = compassNumber
                )
            }
        }.also {
            // Runs after the whole list is mapped, so downstream gets one list per input list, in
            // entity order.
            downstream.emit(it)
        }
    }
}
