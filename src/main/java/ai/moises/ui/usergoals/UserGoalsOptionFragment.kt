/*
 * Profile option screen, titled with the goals string, whose content area holds a
 * UserGoalsFragment.
 */
package ai.moises.ui.usergoals

import ai.moises.R
import ai.moises.ui.baseuserprofileoption.BaseUserProfileOptionFragment

import android.os.Bundle
import android.view.View

class UserGoalsOptionFragment: BaseUserProfileOptionFragment(
    titleRes = R.string.yourGoal_title
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after super has built the base view.
        setContentFragment(UserGoalsFragment(), UserGoalsFragment::class.java.canonicalName)
    }
}
