/*
 * Wraps another section provider and limits its successful results by the user's plan.
 * getSectionStatus reads the demo flag, the section duration limit and the task duration once, up
 * front. It then combines the wrapped section flow with a flow of the user's subscription flag.
 * Each emission leaves non-success states unchanged. Demo tasks only get a capacity flag. Other
 * tasks have their sections cut at the duration limit. The feature limits come from the feature
 * limitation interactor and are converted from seconds to milliseconds.
 */
package ai.moises.domain.sectionprovider

import ai.moises.data.dao.MultiRoleHolder
import ai.moises.data.model.SectionResult
import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.data.model.featurelimitation.FeatureLimitationProperty
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.interactor.getfeaturelimitation.GetFeatureLimitationInteractorImpl
import ai.moises.domain.interactor.getisdemotaskinteractor.GetIsDemoTaskInteractor
import ai.moises.extension.secondsToMillis
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class UserLimitedSectionStatusProvider(
    dispatcher: DispatcherProvider,
    private val userRepository: UserMarker,
    private val next: SectionLabelRenameProviderFactory,
    private val getTaskDurationInteractor: MultiRoleHolder,
    private val getIsDemoTaskInteractor: GetIsDemoTaskInteractor,
    private val getFeatureLimitationInteractor: GetFeatureLimitationInteractorImpl
) {

    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    suspend fun getSectionStatus(
        taskId: String
    ): Flow<SectionState> {
        // combine waits for the first user value before emitting.
        val isUserLimitedFlow = (userRepository as UserRepositoryImpl).getCurrentUserAsFlow()
            .map { it?.subscriptionActive == true }
            .distinctUntilChanged()
        // These three values are read once, when getSectionStatus is called, so later changes to
        // them are not reflected until it is called again.
        val isDemoTask = getIsDemoTaskInteractor(taskId)
        val limitTime = getSectionTimeLimit()
        val timeTaskDuration = getTaskDuration(taskId)
        // The subscription value is ignored in the lambda, but each distinct change still makes
        // the latest section state be recomputed and emitted again.
        return combine(
            next.getSectionStatus(taskId),
            isUserLimitedFlow
        ) { result, _ ->
            val sectionResult = when {
                // Loading and failure states pass through without limits.
                result !is SectionSuccess -> result
                isDemoTask -> applySectionCapacityLimitation(result)
                else -> applyFreeUserLimitation(result, timeTaskDuration, limitTime)
            }
            sectionResult
        }
    }

    /**
     * Takes only the first value of the capacity limit and converts it from seconds to
     * milliseconds.
     */
    private suspend fun getSectionTimeCapacity(): Long =
        getFeatureLimitationInteractor.invoke(FeatureKey.Sections, FeatureLimitationProperty.Capacity)
            .first().secondsToMillis()

    private suspend fun getSectionTimeLimit(): Long =
        getFeatureLimitationInteractor.invoke(FeatureKey.Sections, FeatureLimitationProperty.Duration)
            .first().secondsToMillis()

    /**
     * Reads the current value of the task flow at call time instead of collecting it.
     */
    private suspend fun getTaskDuration(taskId: String) =
        getTaskDurationInteractor.observeTaskFlow(taskId).value

    private suspend fun applySectionCapacityLimitation(input: SectionSuccess): SectionSuccess {
        // A null result or an empty section list is returned unchanged, so no capacity flag is set
        // on it.
        val result = input.result ?: return input
        val sections = result.sections
        if (sections.isEmpty()) return input

        val isLimitedByCapacity = isLimitedByCapacity()

        return SectionSuccess(
            result.copy(
                limitedByCapacity = isLimitedByCapacity
            )
        )
    }

    private suspend fun applyFreeUserLimitation(
        input: SectionSuccess,
        taskTime: Long,
        limitTime: Long
    ): SectionSuccess {
        val result = input.result ?: return input
        val sections = result.sections
        if (sections.isEmpty()) return input

        // Keeps only sections that start before the limit. With a 60000 ms limit, sections
        // starting at 0, 30000 and 70000 keep the first two.
        val sectionsInsideDuration = sections
            .mapNotNull { section ->
                section.takeIf { it.start < limitTime }
            }

        val isTaskLimited = taskTime > limitTime
        val isLimitedByCapacity = isLimitedByCapacity()
        // Sections 0–30000, 30000–70000 and 70000–120000, with a 60000 ms limit and a 120000 ms
        // task, keep two sections. The last kept ends at 70000, which is before 120000, and a
        // section was dropped, so this is true.
        val isLimitedByTime = sectionsInsideDuration.isNotEmpty() &&
                sectionsInsideDuration.last().end < taskTime &&
                result.sections != sectionsInsideDuration

        val sectionResult = SectionResult(
            sections = sectionsInsideDuration,
            isSectionLimited = isLimitedByTime || isTaskLimited,
            limitedByCapacity = isLimitedByCapacity
        )

        return SectionSuccess(sectionResult)
    }

    /**
     * Both limits are fetched fresh on each call, so every limited emission queries the feature
     * limitation interactor twice more.
     */
    private suspend fun isLimitedByCapacity() = getSectionTimeLimit() >= getSectionTimeCapacity()
}
