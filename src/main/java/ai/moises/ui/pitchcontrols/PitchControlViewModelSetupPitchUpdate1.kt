/*
 * Streams the mixer repository's pitch flow into the view model through a collector tagged kind 0.
 */
package ai.moises.ui.pitchcontrols

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl

class PitchControlViewModelSetupPitchUpdate1(
    private val viewModel: PitchControlViewModel
) {
    suspend operator fun invoke() {
        // A null flow ends the call without collecting anything.
        val flow = (viewModel.mixerRepository as MixerRepositoryImpl).getPitchFlow() ?: return
        flow.collect(PitchControlsCollector(viewModel, kind = 0))
    }
}
