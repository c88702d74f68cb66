package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that emits whether the non-metronome tracks of each state are equal.
 */
internal class ChangeCheckCollector(
    private val downstream: FlowCollector<Boolean>,
    private val repository: MixerRepositoryImpl
) : FlowCollector<MixerStateEntity?> {
    override suspend fun emit(value: MixerStateEntity?) {
        // Null states are passed to the repository as they are, and one Boolean is emitted per
        // upstream state.
        val areTracksEqual = repository.areNonMetronomeTracksEqual(value)
        downstream.emit(areTracksEqual)
    }
}
