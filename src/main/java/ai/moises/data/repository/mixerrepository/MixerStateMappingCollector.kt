/*
 * Maps each stored mixer state entity to the app's MixerState through ModelMapper.MixerStateMapper
 * and forwards it. Null entities, and mappings that yield null, emit nothing downstream.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector
import app.paywall.model.MixerState

class MixerStateMappingCollector(
    private val downstream: FlowCollector<MixerState?>
) : FlowCollector<MixerStateEntity?> {

    override suspend fun emit(value: MixerStateEntity?) {
        val mixerState = if (value != null) {
            ModelMapper.MixerStateMapper.map(null, value) as MixerState?
        } else {
            null
        }
        if (mixerState != null) {
            downstream.emit(mixerState)
        }
    }
}
