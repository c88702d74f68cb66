/*
 * Copies every metronome signature from the mixer repository into currentSignature and
 * speedOptionsState, suspending while the flow runs.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl

internal suspend fun MetronomeSpeedControlsViewModel.setupCurrentMetronomeSignatureUpdate() {
    (mixerRepository as MixerRepositoryImpl).getMetronomeSignatureFlow()?.collect {
        // registerMetronomeSignatureInteraction later compares against this value.
        currentSignature = it
        speedOptionsState.value = it
    }
}
