/*
 * Does nothing without a current user id; otherwise loads allGoals once, then suspends while the
 * goal flow keeps updating selectedGoals.
 */
package ai.moises.ui.onboardingskillsandgoals

import kotlinx.coroutines.flow.update

internal suspend fun OnboardingSkillAndGoalsViewModel.setupGoalsListener() {
    val userId = userRepository.getCurrentUserId() ?: return
    allGoals = ai.moises.data.model.Goal.getGoals(userId)
    goalRepository.getAllGoalsAsFlow(userId).collect { goal ->
        selectedGoals = goal
    }
}
