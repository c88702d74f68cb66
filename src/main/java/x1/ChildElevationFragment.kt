package x1

import ai.moises.extension.getFragmentManagerOrNull
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

/**
 * A fragment that sets its elevation one above the highest elevation among the fragments
 * of its fragment manager, so that it appears above them.
 */
open class ChildElevationFragment : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rootView = requireView()
        val parentFragmentManager = getFragmentManagerOrNull(this)
        val fragments = parentFragmentManager?.fragments
        // A fragment with a null view counts as 0. A missing manager or no fragments also gives 0.
        val childElevation = fragments
            .orEmpty()
            .map { it.view?.elevation ?: 0F }
            .maxOrNull()
            ?: 0F
        if (childElevation > 0F) {
            // The elevation is left unchanged unless some fragment is raised. For example, a
            // highest elevation of 4 gives 5.
            ViewCompat.setElevation(rootView, childElevation + 1F)
        }
    }
}
