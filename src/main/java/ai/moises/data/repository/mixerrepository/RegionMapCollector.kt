/*
 * Forwards the trim TimeRegion of each mixer state downstream.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import ai.moises.data.model.TimeRegion
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that maps MixerStateEntity to TimeRegion.
 */
class RegionMapCollector(
    private val downstream: FlowCollector<TimeRegion>
) : FlowCollector<MixerStateEntity?> {
    override suspend fun emit(value: MixerStateEntity?) {
        // Emits only when both the state and its trim are non-null; otherwise nothing is emitted.
        value?.trim?.let { downstream.emit(it) }
    }
}
