/*
 * When the pitch controls close, advances the tutorial with its highlight animation, but only
 * while Pitch is the current onboarding step.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialFragment
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialStep

internal class PitchOnboardingDismissCallback(val fragment: MixerHostFragment, val tutorialFragment: OnboardingTutorialFragment) : Function0<Unit> {
    override fun invoke() {
        if (fragment.mixerHostViewModel.isCurrentOnboardingStep(OnboardingTutorialStep.Pitch)) {
            tutorialFragment.animateHighlightAndAdvance()
        }
    }
}
