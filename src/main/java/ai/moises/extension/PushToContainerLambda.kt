/*
 * Adds the stored fragment to the container in one transaction and records it on the back stack,
 * both under the same tag. When a NavAnimation is given, it sets custom animations first. The
 * invoke argument is ignored.
 */
package ai.moises.extension

import ai.moises.utils.NavAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit

internal class PushToContainerLambda(
    private val fragmentManager: FragmentManager,
    private val navAnimation: NavAnimation?,
    private val containerId: Int,
    private val fragment: Fragment,
    private val tag: String,
) : Function1<Fragment, Unit> {

    override fun invoke(doWhenResumed: Fragment) {
        fragmentManager.commit {
            navAnimation?.let {
                val enter = navAnimation.enter
                val exit = navAnimation.exit
                val popEnter = navAnimation.popEnter
                val popExit = navAnimation.popExit
                // Set before add, so the animations apply to this transaction's add.
                setCustomAnimations(enter, exit, popEnter, popExit)
            }

            val fragment = fragment
            val containerId = containerId
            add(containerId, fragment, tag)
            addToBackStack(tag)
        }
    }
}
