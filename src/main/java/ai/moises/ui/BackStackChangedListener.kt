/*
 * Runs on each back stack change: it tells the topmost fragment if it is an InjectableFragment,
 * re-checks the active tab, then moves the banner container.
 */
package ai.moises.ui

import ai.moises.extension.slideTo
import ai.moises.ui.common.CoordinatorAvoidWindowsInsetsLayout
import ai.moises.utils.InjectableFragment
import androidx.fragment.app.FragmentManager

class BackStackChangedListener (private val activity: MainActivity): FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // With no fragments, lastOrNull gives null, the safe cast stays null and no fragment is
        // notified.
        activity.supportFragmentManager.fragments.lastOrNull()
            .let { it as? InjectableFragment }?.onBackStackChanged()
        activity.checkBackStackActiveTab()
        with(activity.viewBinding.bannerContainer as CoordinatorAvoidWindowsInsetsLayout) {
            // An empty banner container has nothing to slide, so the offset is only applied when
            // it holds a child.
            if (childCount != 0) {
                slideTo(activity.getBottomOffset(), this)
            }
        }
    }
}
