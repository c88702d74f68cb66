/*
 * Registers a MixerFragmentResultListener for the given result key on a fragment manager, bound to
 * the fragment's view lifecycle owner.
 */
package ai.moises.ui.mixer

import androidx.fragment.app.FragmentManager

internal class ResultKeyListener(private val fragment: MixerFragment) : (FragmentManager, String) -> Unit {
    override fun invoke(fragmentManager: FragmentManager, key: String) {
        fragmentManager.setFragmentResultListener(key, fragment.viewLifecycleOwner, MixerFragmentResultListener(fragment))
    }
}
