/*
 * Resets playback speed through the concrete mixer repository and records a metronome reset for
 * analytics.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Reset
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.engine.MoisesMixerEngine

internal fun MetronomeSpeedControlsViewModel.resetSpeed() {
    // Marks the selected index as needing an update before the speed reset is issued.
    needsIndexUpdate = true
    (this.mixerOperator.mixerEngine.mixerRepository as MixerRepositoryImpl).resetSpeed()
    featureInteractionTracker.addReset(Reset.Metronome)
}
