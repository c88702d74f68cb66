/*
 * Seeds the selected index from the current speed, then updates it on every speed emission.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl

internal suspend fun MetronomeSpeedControlsViewModel.setupSpeedFlow() {
    (mixerRepository as MixerRepositoryImpl).getSpeedFlow()?.let {
        // Applies the current value as a Float before collection starts.
        updateSelectedIndex(it.value.toFloat())
    }
    mixerRepository.getSpeedFlow()?.collect {
        updateSelectedIndex(it)
    }
}
