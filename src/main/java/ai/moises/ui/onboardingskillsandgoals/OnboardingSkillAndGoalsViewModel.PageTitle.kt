/*
 * Maps each onboarding page, skills first and then goals, to the string resource used as its
 * title.
 */
package ai.moises.ui.onboardingskillsandgoals

import ai.moises.R
import androidx.annotation.StringRes

public enum class PageTitle(
    @param:StringRes public val title: Int
) {
    SKILLS(R.string.onboarding_skills_and_goals_skill_page_title),
    GOALS(R.string.onboarding_skills_and_goals_goals_page_title);

    public companion object
}
