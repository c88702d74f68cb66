package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that checks if the counter count is equal to the default mixer state.
 */
internal class TempoChangeCollector(
    private val downstream: FlowCollector<Boolean>,
    private val repository: MixerRepositoryImpl
) : FlowCollector<MixerStateEntity?> {
    override suspend fun emit(value: MixerStateEntity?) {
        val tempo = value?.countIn
        // A null state with a null default countIn emits true; a null state against a set countIn
        // emits false.
        val isDefault = tempo == repository.defaultMixerState?.countIn
        downstream.emit(isDefault)
    }
}
