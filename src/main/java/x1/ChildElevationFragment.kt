package x1

import ai.moises.extension.getFragmentManagerOrNull
import android.os.Bundle
import android.view.View
import androidx.core.view.Q_2
import androidx.fragment.app.y_2

/**
 * A fragment that sets its elevation one above the highest elevation among the fragments
 * of its fragment manager, so that it appears above them.
 */
open class ChildElevationFragment : y_2() {
    override fun S(view: View, savedInstanceState: Bundle?) {
        val rootView = b0()
        Q_2.i(rootView)
        val parentFragmentManager = getFragmentManagerOrNull(this)
        val fragmentStore = parentFragmentManager?.c
        // A fragment with a null Q counts as 0. A missing manager or no fragments also gives 0.
        val childElevation = fragmentStore?.i()
            .orEmpty()
            .map { (it as y_2).Q?.elevation ?: 0F }
            .maxOrNull()
            ?: 0F
        if (childElevation > 0F) {
            // The elevation is left unchanged unless some fragment is raised. For example, a
            // highest elevation of 4 gives 5.
            Q_2.s(rootView, childElevation + 1F)
        }
    }
}
