/*
 * Given the active tutorial, sets the dismiss callback on the metronome controls, so closing that
 * sheet can move the tutorial past the metronome step.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.metronomespeedcontrols.MetronomeSpeedControlsFragment
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialFragment

internal class MetronomeOnboardingCallbackSetup(
    private val metroFrag: MetronomeSpeedControlsFragment,
    private val fragment: MixerHostFragment
) : Function1<OnboardingTutorialFragment, Unit> {
    override fun invoke(tutorial: OnboardingTutorialFragment) {
        metroFrag.onDismissCallback = MetronomeOnboardingDismissCallback(fragment, tutorial)
    }
}
