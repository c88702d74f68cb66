package ai.moises.ui.profile

import ai.moises.ui.common.profileoption.ProfileOptionView
import ai.moises.utils.ClickDebounce
import android.os.SystemClock
import android.view.View

internal class ProfileOptionClickListener(
    view: ProfileOptionView,
    private val fragment: ProfileFragment,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any actionType other than OPTION_ADD_GOALS opens the add-skills flow.
        when (actionType) {
            OPTION_ADD_GOALS -> {
                // Ignores clicks that come within 500 ms of the previous one.
                val allowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                // The timestamp is updated even for ignored clicks, so taps under 500 ms apart
                // stay blocked until a 500 ms gap occurs. ClickDebounce is shared across
                // listeners.
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (allowed) {
                    val profileOptionView = fragment.viewBinding.addGoalsButton as ProfileOptionView
                    // Navigation is skipped while the option view is loading.
                    if (!profileOptionView.isLoading) {
                        fragment.navigateToAddGoals()
                    }
                }
            }

            else -> {
                val allowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (allowed) {
                    val profileOptionView = fragment.viewBinding.addSkillsButton as ProfileOptionView
                    if (!profileOptionView.isLoading) {
                        fragment.navigateToAddSkills()
                    }
                }
            }
        }
    }

    companion object {
        internal const val OPTION_ADD_GOALS = 0
    }
}
