package ai.moises.ui.onboardingskillsandgoals

import ai.moises.extension.collectUntil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun OnboardingSkillAndGoalsViewModel.setupInstrumentSkillChange() {
    val userId = userRepository.getCurrentUserId() ?: return
    collectUntil(
        flow = instrumentSkillRepository.getAllInstrumentsSkills(userId),
        shouldContinue = { hasSkills(it) },
    ) { instrumentsSkills ->
        if (hasSkills(instrumentsSkills)) {
            onPageSelected(_state.value.currentPage + 1)
            // Separate coroutine, so syncing never blocks this collector.
            viewModelScope.launch(dispatcher) { syncInstrumentsSkillsData() }
            // The first instrument with a skill becomes the primary one reported by
            // finishOnboarding; otherwise earlier values stay.
            instrumentsSkills?.firstOrNull { it.instrumentSkill() != null }?.let {
                instrumentTag = it.instrument.tag
                skillValue = it.instrumentSkill()?.value
            }
        }
    }
}
