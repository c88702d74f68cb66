/*
 * Attaches the first-track effects dismiss callback to the mixer fragment's effects dialog; if the
 * fragment or its dialog is missing, nothing is attached.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialFragment

internal class OpenFirstTrackEffectsMenuAction(private val fragment: MixerHostFragment) : Function1<OnboardingTutorialFragment, Unit> {
    override fun invoke(tutorial: OnboardingTutorialFragment) {
        fragment.findMixerFragment()?.trackEffectsDialog?.onDismissCallback = FirstTrackEffectsDismissCallback(fragment, tutorial)
    }
}
