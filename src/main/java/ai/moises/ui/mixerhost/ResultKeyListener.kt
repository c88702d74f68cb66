/*
 * Registers a MixerHostResultListener for the given key on the given FragmentManager, scoped to
 * the fragment's view lifecycle owner. FragmentManager removes the listener when that lifecycle is
 * destroyed.
 */
package ai.moises.ui.mixerhost

import androidx.fragment.app.FragmentManager

internal class ResultKeyListener(
    private val fragment: MixerHostFragment
) : Function2<FragmentManager, String, Unit> {
    override fun invoke(fragmentManager: FragmentManager, key: String) {
        // viewLifecycleOwner throws if the fragment has no view, so this must run between view
        // creation and destruction.
        val lifecycleOwner = fragment.viewLifecycleOwner
        fragmentManager.setFragmentResultListener(key, lifecycleOwner, MixerHostResultListener(fragment))
    }
}
