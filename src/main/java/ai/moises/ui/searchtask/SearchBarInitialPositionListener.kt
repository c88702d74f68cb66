/*
 * Each call records ON_SEARCH_OPEN_STARTED with an empty bundle through the fragment's tracker,
 * and the MotionLayout argument is not read.
 */
package ai.moises.ui.searchtask

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.os.bundleOf

internal class SearchBarInitialPositionListener(
    private val fragment: SearchFragment,
) : (MotionLayout?) -> Unit {
    override fun invoke(view: MotionLayout?) {
        fragment.tracker.trackEvent(bundleOf(), "ON_SEARCH_OPEN_STARTED")
    }
}
