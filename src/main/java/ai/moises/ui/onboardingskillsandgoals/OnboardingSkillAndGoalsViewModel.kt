/*
 * Drives a two-page onboarding flow for instrument skills and goals and publishes its view state
 * through uiState. Construction starts three independent coroutines. One collects the current
 * user's instrument skills through OnboardingStateCollector in kind 1, which stores them in skills
 * and sets whether the start button is enabled. Another runs followFirstInstrumentSkill. The third
 * loads the full goal list and keeps selectedGoals in step with the stored goals. The UI calls
 * onPageSelected on each page change, which logs a view event and updates the title, step and
 * button visibility.
 */
package ai.moises.ui.onboardingskillsandgoals

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.SessionEvent
import ai.moises.data.model.Goal
import ai.moises.data.model.InstrumentSkill
import ai.moises.data.repository.goalrepository.GoalRepositoryImpl
import ai.moises.data.repository.instrumentskillrepository.InstrumentSkillRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.syncskillsandgoalsinteractor.SyncSkillsAndGoalsInteractor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnboardingSkillAndGoalsViewModel(
    internal val dispatcher: CoroutineDispatcher,
    internal val instrumentSkillRepository: InstrumentSkillRepositoryImpl,
    internal val userRepository: UserMarker,
    internal val goalRepository: GoalRepositoryImpl,
    internal val userSharedPreferences: UserStore,
    @JvmField internal val syncSkillsAndGoalsInteractor: SyncSkillsAndGoalsInteractor
) : ViewModel() {

    /**
     * Null until the skills flow first emits; after that the collector replaces it with each
     * emitted list.
     */
    var skills: List<InstrumentSkill>? = null
    /**
     * Replaced with a fresh copy on every emission of the goals flow.
     */
    var selectedGoals: List<Goal>? = null
    /** Every goal in the order the goals page lists them; positions are reported on finish. */
    internal var allGoals: List<Goal>? = null
    /** The first instrument given a skill and its level, reported when onboarding finishes. */
    internal var instrumentTag: String? = null
    internal var skillValue: Int? = null
    /**
     * The page starts at -1, so the first onPageSelected(0) counts as a change and logs the skills
     * view; title holds a string resource id.
     */
    internal val _uiState = MutableStateFlow(
        OnboardingSkillAndGoalsUiState(
            currentStep = 0,
            totalSteps = 2,
            title = 2132018634,
            currentPage = -1,
            isStartPlayingBtEnabled = false,
            isStartPlayingBtVisible = false
        )
    )

    /**
     * Exposes the same mutable flow, so callers outside the class can write to it too.
     */
    val uiState: MutableStateFlow<OnboardingSkillAndGoalsUiState>
        get() = _uiState

    init {
        setupInstrumentSkillChange()
        viewModelScope.launch(dispatcher) { followFirstInstrumentSkill() }
        // Launched without the dispatcher, so it runs on viewModelScope's own default dispatcher.
        setupGoalsListener()
    }

    private fun setupInstrumentSkillChange() {
        // The collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch(dispatcher) {
            // Without a signed-in user there are no skills to follow.
            val userId = userRepository.getCurrentUserId() ?: return@launch
            instrumentSkillRepository.getAllInstrumentsSkills(userId).collect(
                OnboardingStateCollector(this@OnboardingSkillAndGoalsViewModel, 1)
            )
        }
    }

    private fun setupGoalsListener() {
        viewModelScope.launch {
            val userId = userRepository.getCurrentUserId() ?: return@launch
            // The full goal list in this user's order, whose positions the finish event reports.
            allGoals = Goal.getGoals(userId)
            // ArrayList copies the emitted list, so later changes to that list do not reach
            // selectedGoals.
            goalRepository.getAllGoalsAsFlow(userId).collect { selectedGoals = ArrayList(it) }
        }
    }

    /**
     * position is zero-based, and page is the one-based step number shown as the current step.
     */
    fun onPageSelected(position: Int) {
        val page = position + 1
        // Log the page view only when the page actually changes
        if (position != _uiState.value.currentPage) {
            if (position == 0) {
                AnalyticsManager.register(
                    SessionEvent("onboarding_skills_viewed", 7)
                )
            } else if (position == 1) {
                AnalyticsManager.register(
                    SessionEvent("onboarding_goals_viewed", 7)
                )
            }
        }
        // A position with no matching title falls back to the SKILLS title.
        val title = (PageTitle.entries.getOrNull(position) ?: PageTitle.SKILLS).title
        // With two titles, position 1 gives page 2, which is the last page, so the start button
        // becomes visible.
        val isLast = page == PageTitle.entries.size

        // currentPage is stored so that the next call can tell whether the same position was
        // selected again.
        _uiState.update { state ->
            state.copy(
                title = title,
                currentStep = page,
                totalSteps = PageTitle.entries.size,
                isStartPlayingBtVisible = isLast,
                currentPage = position
            )
        }
    }

    /**
     * Returns false for a null or empty list, and true only if at least one entry has a non-null
     * skill.
     */
    internal fun hasSkills(skills: List<InstrumentSkill>?): Boolean {
        return skills?.any { it.skill != null } == true
    }
}
