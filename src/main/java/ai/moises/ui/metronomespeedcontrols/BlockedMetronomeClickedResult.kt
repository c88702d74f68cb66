/*
 * Posts an empty fragment result under a fixed key to the given fragment's parent fragment
 * manager.
 */
package ai.moises.ui.metronomespeedcontrols

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

internal object BlockedMetronomeClickedResult : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        fragment.parentFragmentManager.setFragmentResult("BLOCKED_METRONOME_CLICKED_RESULT", bundleOf())
    }
}
