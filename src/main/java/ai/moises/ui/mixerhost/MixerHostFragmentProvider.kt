/*
 * Hands back the one fragment it was built with, each call.
 */
package ai.moises.ui.mixerhost

import androidx.fragment.app.Fragment

class MixerHostFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
