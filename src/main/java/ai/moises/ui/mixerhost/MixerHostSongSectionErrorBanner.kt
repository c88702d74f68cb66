/*
 * Shows the section-disabled dialog in the fragment's child manager, passing
 * MixerHostSongSectionErrorAction as its action.
 */
package ai.moises.ui.mixerhost

import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.common.showSectionDisabledDialog
import androidx.fragment.app.Fragment

internal class MixerHostSongSectionErrorBanner(private val fragment: MixerHostFragment) :
    (Fragment) -> Unit {
    override fun invoke(it: Fragment) {
        // Without a child fragment manager no dialog is shown.
        it.getChildFragmentManagerOrNull()?.let { fragmentManager ->
            val context = it.requireContext()
            showSectionDisabledDialog(
                context,
                fragmentManager,
                MixerHostSongSectionErrorAction(fragment),
            )
        }
    }
}
