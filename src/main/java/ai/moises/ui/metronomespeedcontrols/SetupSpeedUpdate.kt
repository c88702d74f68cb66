/*
 * Keeps bpm in sync with each value of the mixer repository's bpm flow; does nothing when that
 * flow is null.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl

internal suspend fun MetronomeSpeedControlsViewModel.setupSpeedUpdate() {
    (mixerRepository as MixerRepositoryImpl).getBpmFlow()?.collect {
        bpm = it
    }
}
