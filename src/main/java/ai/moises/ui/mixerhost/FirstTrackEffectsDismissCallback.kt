/*
 * Runs when the first track's effects dialog closes during the tutorial, and advances the tutorial
 * with its highlight animation only if the MoreOptions step may be shown.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialFragment
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialStep

internal class FirstTrackEffectsDismissCallback(private val fragment: MixerHostFragment, private val tutorialFragment: OnboardingTutorialFragment) : Function0<Unit> {
    override fun invoke() {
        if (fragment.mixerHostViewModel.canShowStep(OnboardingTutorialStep.MoreOptions)) {
            tutorialFragment.animateHighlightAndAdvance()
        }
    }
}
