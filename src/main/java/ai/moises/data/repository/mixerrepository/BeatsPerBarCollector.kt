/*
 * Forwards the capo value of each mixer state downstream as an Int.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that maps MixerStateEntity to its capo.
 */
class BeatsPerBarCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<MixerStateEntity?> {
    override suspend fun emit(value: MixerStateEntity?) {
        // Null states are skipped, so downstream receives only real capo values.
        value?.let { downstream.emit(it.capo) }
    }
}
