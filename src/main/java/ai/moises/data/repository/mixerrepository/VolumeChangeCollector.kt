/*
 * Maps every incoming mixer state to one Boolean from its speed and the repository's default
 * speed. When the state and the default are both absent, the two nulls compare equal and true is
 * emitted.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector

internal class VolumeChangeCollector(
    private val downstream: FlowCollector<Boolean>,
    private val repository: MixerRepositoryImpl
) : FlowCollector<MixerStateEntity?> {

    override suspend fun emit(value: MixerStateEntity?) {
        // Emits whether the speed matches the default mixer state's speed
        val speed = value?.speed
        val defaultSpeed = repository.defaultMixerState?.speed
        downstream.emit(speed == defaultSpeed)
    }
}
