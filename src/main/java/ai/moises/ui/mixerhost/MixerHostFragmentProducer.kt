/*
 * Returns the same fragment passed at construction on every call.
 */
package ai.moises.ui.mixerhost

import androidx.fragment.app.Fragment

class MixerHostFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
