/*
 * Feeds the mixer repository's pitch-changed flow into the view model through a collector tagged
 * kind 1, or returns if that flow is null.
 */
package ai.moises.ui.pitchcontrols

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl

class PitchControlViewModelSetupPitchUpdate2(
    private val viewModel: PitchControlViewModel
) {
    suspend operator fun invoke() {
        val flow = (viewModel.mixerRepository as MixerRepositoryImpl).isPitchChanged() ?: return
        flow.collect(PitchControlsCollector(viewModel, kind = 1))
    }
}
