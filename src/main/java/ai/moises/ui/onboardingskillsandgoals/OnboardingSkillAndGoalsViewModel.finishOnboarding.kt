/*
 * Reports the finished skills-and-goals onboarding to analytics, then marks it finished in user
 * preferences. It reads the instrumentTag, skillValue, selectedGoals and allGoals state set by the
 * skill and goal listeners, defaulting to an empty tag, level 0 and "{}".
 */
package ai.moises.ui.onboardingskillsandgoals

import ai.moises.analytics.AnalyticsManager
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import com.google.gson.annotations.SerializedName

internal suspend fun OnboardingSkillAndGoalsViewModel.finishOnboarding() {
    val analytics = AnalyticsManager
    val event = ai.moises.analytics.OnboardingSkillsAndGoalsFinishedEvent(
        primaryInstrument = instrumentTag.orEmpty(),
        primaryInstrumentLevel = skillValue ?: 0,
        // Each selected goal's serialized name paired with its position in the full goal list
        goalsAndListPositions = selectedGoals?.let { list ->
            if (list.isEmpty()) "{}" else list.fold("") { acc, goal ->
                val name = try {
                    // Reads the Gson SerializedName value on the field named after the goal; a
                    // missing annotation or failed lookup gives null, which the template writes as
                    // "null".
                    goal.javaClass.getField(goal.name).getAnnotation(SerializedName::class.java)?.value
                } catch (e: Exception) {
                    null
                }
                // The position is -1 when allGoals is unset or lacks the goal.
                val index = allGoals?.indexOf(goal) ?: -1
                // The separator is left off only after the last goal, so goals a and b at
                // positions 0 and 2 give "{a: 0, b: 2}".
                acc + "$name: $index" + if (goal != list.last()) ", " else ""
            }
                .let { "{$it}" }
        } ?: "{}"
    )
    analytics.register(event)
    (userSharedPreferences as UserSharedPreferencesImpl).updateFinishedOnboardingSkillsAndGoals(true)
}
