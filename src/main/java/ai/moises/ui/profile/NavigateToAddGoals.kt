/*
 * Opens the add-goals picker through the profile fragment's navigateToFragment, then, when a user
 * store exists, stores the USER_OPENED_GOALS flag so the goals badge and the profile tab badge can
 * go away.
 */
package ai.moises.ui.profile

import ai.moises.analytics.AnalyticsUtils
import ai.moises.ui.usergoals.UserGoalsOptionFragment

import androidx.fragment.app.Fragment

class NavigateToAddGoals(
    private val fragment: ProfileFragment
) : Function1<Fragment, Unit> {
    override fun invoke(doWhenResumed: Fragment) {
        val goalsFragment = UserGoalsOptionFragment()

        fragment.navigateToFragment(
            goalsFragment, "ai.moises.ui.userskills.UserAddGoalsProfileOptionFragment"
        )

        fragment.viewModel.userStore?.let { userStore ->
            AnalyticsUtils.saveBooleanPreference(
                userStore.sharedPreferences,
                "sharedPreferences",
                "USER_OPENED_GOALS",
                true
            )
        }
    }
}
