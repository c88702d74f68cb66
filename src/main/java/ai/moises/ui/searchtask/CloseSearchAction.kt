/*
 * Posts an empty close-finished result, then calls U on the same object with the search fragment's
 * class name. The motion layout argument is never read.
 */
package ai.moises.ui.searchtask

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.os.bundleOf

internal class CloseSearchAction(
    private val searchFragment: SearchFragment
) : Function1<MotionLayout?, Unit> {
    override fun invoke(it: MotionLayout?) {
        searchFragment.r().d0(bundleOf(), "ON_SEARCH_CLOSE_FINISHED")
        searchFragment.r().U(-1, 1, "ai.moises.ui.searchtask.SearchFragment")
    }
}
