/*
 * Emits whether the incoming state's trim region equals the default mixer state's trim.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that checks if a region matches the default region.
 */
internal class RegionChangeCollector(
    private val downstream: FlowCollector<Boolean>,
    private val repository: MixerRepositoryImpl
) : FlowCollector<MixerStateEntity?> {
    override suspend fun emit(value: MixerStateEntity?) {
        val currentTime = value?.trim
        // The comparison uses ==, so a null state checked against a missing default gives true,
        // because both sides are null.
        val isDefault = currentTime == repository.defaultMixerState?.trim
        downstream.emit(isDefault)
    }
}
