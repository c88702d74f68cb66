/*
 * Wires the tutorial callbacks for the mixer host: page changes open the matching mixer feature,
 * step changes save progress to user preferences, and dismissal ends the tutorial and rechecks
 * whether it should show.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialCallbacks

internal class HandleOnboardingActions(val fragment: MixerHostFragment, val onboardingStepSize: Int) : Function1<OnboardingTutorialCallbacks, Unit> {
    override fun invoke(callBacks: OnboardingTutorialCallbacks) {
        callBacks.onPageChange = HandleOnboardingStepAction(fragment)

        callBacks.onStepChange = OnboardingPageChangeListener(fragment, onboardingStepSize)

        callBacks.onDismiss = OnboardingDismissListener(fragment)
    }
}
