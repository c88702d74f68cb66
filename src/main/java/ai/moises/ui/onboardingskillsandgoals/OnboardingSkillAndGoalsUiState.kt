package ai.moises.ui.onboardingskillsandgoals

import androidx.annotation.StringRes

/**
 * What the skills-and-goals onboarding shows: the step line (currentStep of totalSteps), the page
 * title, the page to show, and whether the start-playing button is enabled and visible.
 */
data class OnboardingSkillAndGoalsUiState(
    val currentStep: Int,
    val totalSteps: Int,
    @StringRes val title: Int,
    val currentPage: Int,
    val isStartPlayingBtEnabled: Boolean,
    val isStartPlayingBtVisible: Boolean,
)
