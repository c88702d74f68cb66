package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that maps MixerStateEntity to its counter count.
 */
class TempoCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<MixerStateEntity?> {
    override suspend fun emit(value: MixerStateEntity?) {
        // Null states and null countIn values are skipped, so downstream only sees actual values.
        value?.countIn?.let { downstream.emit(it) }
    }
}
