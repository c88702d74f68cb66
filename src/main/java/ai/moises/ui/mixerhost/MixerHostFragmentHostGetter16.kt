/*
 * Returns the fragment given at construction, unchanged, on every call.
 */
package ai.moises.ui.mixerhost

import androidx.fragment.app.Fragment

class MixerHostFragmentHostGetter16(
    private val host: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = host
}
