/*
 * Given the active tutorial, sets the dismiss callback on the pitch controls, so closing them can
 * move the tutorial past the pitch step.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialFragment
import ai.moises.ui.pitchcontrols.PitchControlsFragment

internal class PitchOnboardingCallbackSetup(
    private val pitchFragment: PitchControlsFragment,
    private val fragment: MixerHostFragment
) : Function1<OnboardingTutorialFragment, Unit> {
    override fun invoke(tutorial: OnboardingTutorialFragment) {
        pitchFragment.onDismissCallback = PitchOnboardingDismissCallback(fragment, tutorial)
    }
}
