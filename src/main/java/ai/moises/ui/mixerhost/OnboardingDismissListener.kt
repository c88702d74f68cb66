/*
 * Marks the tutorial inactive, then asks the host to show the tutorial again if it is still
 * needed.
 */
package ai.moises.ui.mixerhost

internal class OnboardingDismissListener(val fragment: MixerHostFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.mixerHostViewModel.setTutorialActive(isActive = false)
        fragment.showOnboardingTutorialIfNeeded()
    }
}
