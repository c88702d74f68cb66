/*
 * Collects the current user's instrument skills; once hasSkills accepts a list, it moves forward
 * one page, launches a sync on dispatcher, and stores the first skilled instrument's tag and
 * value.
 */
package ai.moises.ui.onboardingskillsandgoals

import ai.moises.extension.collectUntil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun OnboardingSkillAndGoalsViewModel.followFirstInstrumentSkill() {
    val userId = userRepository.getCurrentUserId() ?: return
    instrumentSkillRepository.getAllInstrumentsSkills(userId).collectUntil(
        { hasSkills(it) },
    ) { instrumentsSkills ->
        if (hasSkills(instrumentsSkills)) {
            onPageSelected(_uiState.value.currentPage + 1)
            viewModelScope.launch(dispatcher) { syncInstrumentsSkillsData() }
            // Entries with a null skill are skipped.
            instrumentsSkills?.firstOrNull { it.skill != null }?.let {
                instrumentTag = it.instrument.tag
                skillValue = it.skill?.value
            }
        }
    }
}
