/*
 * Forwards the pitch semitones of each mixer state downstream as an Int.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that maps MixerStateEntity to its pitch semitones.
 */
class BeatCountCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<MixerStateEntity?> {
    override suspend fun emit(value: MixerStateEntity?) {
        // A null state is dropped, and nothing is emitted for it.
        value?.let { downstream.emit(it.pitchSemitones) }
    }
}
