/*
 * When the metronome controls close, advances the tutorial with its highlight animation, but only
 * while Metronome is the current step; closing them at any other step leaves the tutorial alone.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialFragment
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialStep

internal class MetronomeOnboardingDismissCallback(val fragment: MixerHostFragment, val tutorialFragment: OnboardingTutorialFragment) : Function0<Unit> {
    override fun invoke() {
        if (fragment.mixerHostViewModel.isCurrentOnboardingStep(OnboardingTutorialStep.Metronome)) {
            tutorialFragment.animateHighlightAndAdvance()
        }
    }
}
