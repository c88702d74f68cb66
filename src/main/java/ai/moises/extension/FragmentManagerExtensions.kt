package ai.moises.extension

import androidx.fragment.app.FragmentManager

/** Whether the newest entry of [fragmentManager]'s back stack was added under [tag]. */
fun isTopBackStackTag(fragmentManager: FragmentManager, tag: String): Boolean {
    val count = fragmentManager.backStackEntryCount
    return count > 0 && fragmentManager.getBackStackEntryAt(count - 1).name == tag
}
