package ai.moises.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Keeps only the top fragment of [fragmentManager] (the last one added that has a view) readable by
 * accessibility services; the fragments under it are hidden from them until it goes away.
 */
class AccessibilityFragmentCallback(
    private val fragmentManager: FragmentManager,
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = update(null)

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) = update(f)

    private fun update(removed: Fragment?) {
        val fragments = fragmentManager.fragments.filter { it !== removed && it.view != null }
        fragments.forEachIndexed { index, fragment ->
            fragment.view?.setAccessibilityImportant(index == fragments.lastIndex)
        }
    }
}
