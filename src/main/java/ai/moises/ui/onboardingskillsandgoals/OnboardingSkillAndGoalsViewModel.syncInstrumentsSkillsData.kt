/*
 * Syncs the current user's instrument skill data, and does nothing when there is no current user
 * id.
 */
package ai.moises.ui.onboardingskillsandgoals

internal suspend fun OnboardingSkillAndGoalsViewModel.syncInstrumentsSkillsData() {
    val userId = userRepository.getCurrentUserId()
    if (userId != null) {
        instrumentSkillRepository.syncData(userId)
    }
}
