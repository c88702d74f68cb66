/*
 * Sets the view model's extended-range flag from the premium-access interactor, suspending until
 * it answers.
 */
package ai.moises.ui.pitchcontrols

class PitchControlViewModelSetupPremiumContentAccess1(
    private val viewModel: PitchControlViewModel
) {
    suspend operator fun invoke() {
        viewModel.isExtendedRange = viewModel.hasPremiumAccessInteractor.invoke()
    }
}
