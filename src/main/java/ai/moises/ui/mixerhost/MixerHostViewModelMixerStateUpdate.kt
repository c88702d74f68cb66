/*
 * Pairs each mixer state with the latest mapped presets value and collects the result of
 * updateMixerStateTime, or null. With no mixer state flow, the call returns at once.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import kotlinx.coroutines.flow.combine

internal suspend fun MixerHostViewModel.setupMixerStateUpdateListener() {
    (mixerRepository as MixerRepositoryImpl).mixerStateFlow?.combine(
        MixerHostMappedFlow(mixerHostStates.allPresetsState, 0),
    ) { mixerState, time ->
        mixerState?.let { updateMixerStateTime(it, time) }
    }?.collect(MixerHostFlowCollector(this, 5))
}
