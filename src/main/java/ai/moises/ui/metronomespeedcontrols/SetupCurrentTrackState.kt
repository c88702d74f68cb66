/*
 * Posts each metronome track state from the mixer repository to sliderValueState, skipping null
 * emissions and a null flow.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl

internal suspend fun MetronomeSpeedControlsViewModel.setupCurrentTrackState() {
    (mixerRepository as MixerRepositoryImpl).getMetronomeTrackStateFlow()?.collect {
        it?.let(sliderValueState::postValue)
    }
}
