/*
 * Opens pitch controls as a dialog in the clicked fragment's child manager, then wires the
 * onboarding tutorial to that same dialog instance.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.pitchcontrols.PitchControlsFragment
import androidx.fragment.app.Fragment

internal class OpenPitchControlsCallback(
    private val host: MixerHostFragment,
) : (Fragment) -> Unit {
    override fun invoke(icon: Fragment) {
        val controls = PitchControlsFragment()
        controls.show(icon.childFragmentManager, "PitchControlsFragment")
        host.withOnboardingTutorial(PitchOnboardingCallbackSetup(controls, host))
    }
}
