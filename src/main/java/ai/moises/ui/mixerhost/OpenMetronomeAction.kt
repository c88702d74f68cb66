/*
 * Shows a new metronome controls sheet in the host's child manager, then passes it to
 * withOnboardingTutorial so that closing the sheet can advance the tutorial.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.metronomespeedcontrols.MetronomeSpeedControlsFragment
import androidx.fragment.app.Fragment

internal class OpenMetronomeAction(private val fragment: MixerHostFragment) : Function1<Fragment, Unit> {
    override fun invoke(host: Fragment) {
        val manager = host.childFragmentManager
        val metroFrag = MetronomeSpeedControlsFragment()
        metroFrag.show(manager, "ai.moises.ui.metronomecontrol.MetronomeSpeedControlsFragment")
        // This runs after show, so the dismiss callback is set on the same instance that was
        // shown.
        fragment.withOnboardingTutorial(MetronomeOnboardingCallbackSetup(metroFrag, fragment))
    }
}
