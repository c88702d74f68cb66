/*
 * Forwards each mixer state's speed value, not its volume, to the wrapped collector.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector

class MixerVolumeFlowCollector(
    private val upstream: FlowCollector<Float>
) : FlowCollector<MixerStateEntity?> {

    override suspend fun emit(value: MixerStateEntity?) {
        // A null state or null speed emits nothing.
        value?.speed?.let { upstream.emit(it) }
    }
}
