/*
 * Saves tutorial progress to user preferences on each step change, for steps at or after the view
 * model's first step; earlier steps write nothing.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialStep

internal class OnboardingPageChangeListener(val fragment: MixerHostFragment, val onboardingStepSize: Int) : Function1<OnboardingTutorialStep, Unit> {
    override fun invoke(currStep: OnboardingTutorialStep) {
        val viewModel = fragment.mixerHostViewModel
        if (currStep >= viewModel.firstStep) {
            // Below onboardingStepSize, the ordinal of the following step is saved under
            // LAST_ONBOARDING_PAGE_VIEWED; at or past that size, the new mixer tutorial is flagged
            // as not to be shown.
            if (currStep < onboardingStepSize) {
                val nextStep = currStep + 1
                UserSharedPreferencesImpl.instance?.let { prefs ->
                    val editor = prefs.sharedPreferences.edit()
                    editor.putInt("LAST_ONBOARDING_PAGE_VIEWED", nextStep.ordinal)
                    // commit writes synchronously; both writes are skipped when the preferences
                    // instance is null.
                    editor.commit()
                }
            } else {
                UserSharedPreferencesImpl.instance?.setShowNewMixerOnboardingTutorial(false)
            }
        }
    }
}
