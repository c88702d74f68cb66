/*
 * Feeds the user repository's current-user flow into the view model through a collector tagged
 * kind 2, suspending until collection ends.
 */
package ai.moises.ui.pitchcontrols

import ai.moises.data.repository.userrepository.UserRepositoryImpl

class PitchControlViewModelSetupUserUpdateListener2(
    private val viewModel: PitchControlViewModel
) {
    suspend operator fun invoke() {
        val flow = (viewModel.userRepository as UserRepositoryImpl).getCurrentUserAsFlow()
        flow.collect(PitchControlsCollector(viewModel, kind = 2))
    }
}
