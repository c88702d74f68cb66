/*
 * Fragments extending this class switch their activity's window to edge-to-edge once the view is
 * created, so content can draw behind the system bars. When no activity is attached, this step is
 * skipped.
 */
package ai.moises.ui.common

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import x1.ChildElevationFragment

open class EdgeToEdgeFragment : ChildElevationFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }
    }
}
