package ai.moises.domain.sectionprovider

import ai.moises.R
import ai.moises.data.dao.MultiRoleHolder
import ai.moises.data.model.SectionItem
import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.data.model.featurelimitation.FeatureLimitationProperty
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.interactor.getfeaturelimitation.GetFeatureLimitationInteractorImpl
import ai.moises.extension.secondsToMillis
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import resources.ResourceProvider

class LoadingSectionStatusProvider(
    val userRepository: UserMarker,
    val taskDurationInteractor: MultiRoleHolder,
    val resourceProvider: ResourceProvider,
    val getFeatureLimitationInteractor: GetFeatureLimitationInteractorImpl,
    val next: PadSectionStatusProvider,
) {
    /**
     * Retrieves the section time capacity from the feature limitation, in milliseconds.
     */
    suspend fun getSectionTimeCapacity(): Long {
        // first() reads only the current limit and stops collecting; later changes are not picked
        // up. The value arrives in seconds and is converted, so 90 becomes 90000 ms.
        return getFeatureLimitationInteractor(
            FeatureKey.Sections,
            FeatureLimitationProperty.Capacity,
        )
            .first()
            .toFloat()
            .secondsToMillis()
    }

    /**
     * Retrieves the section time limit from the feature limitation, in milliseconds.
     */
    suspend fun getSectionTimeLimit(): Long {
        // Same as the capacity: one snapshot, in seconds, converted to milliseconds.
        return getFeatureLimitationInteractor(
            FeatureKey.Sections,
            FeatureLimitationProperty.Duration,
        )
            .first()
            .toFloat()
            .secondsToMillis()
    }

    /**
     * Combines the next provider's status with the task duration and whether the user is active.
     */
    suspend fun getSectionStatus(sectionId: String): Flow<SectionState> {
        val sectionStatus = next.getSectionStatus(
            sectionId,
        )
        val taskDuration = taskDurationInteractor.observeTaskFlow(sectionId)
        // The cast throws ClassCastException unless userRepository is a UserRepositoryImpl.
        val user = (userRepository as UserRepositoryImpl).getCurrentUserAsFlow()

        // Nothing is emitted until every source has emitted once. After that, a change in any
        // source re-emits the latest status through combineSectionStatus.
        return combine(
            sectionStatus,
            taskDuration,
            SectionFlowMapper(user, 0) as Flow<Boolean>,
        ) { status, duration, isActive ->
            combineSectionStatus(status, duration, isActive)
        }
    }

    private suspend fun combineSectionStatus(
        status: SectionState,
        duration: Long,
        isIapVariant: Boolean
    ): SectionState {
        val currentStatus = status
        val firstSection = (currentStatus as? SectionSuccess)?.result?.sections?.firstOrNull()
        // False when the status is not a success or has no sections, which makes every such status
        // return unchanged.
        val isWithinLimit = firstSection?.end?.let {
            it <= minOf(getSectionTimeLimit(), duration)
        } == true

        // Durations within the limit need no upsell section.
        if (duration <= getSectionTimeLimit()) return currentStatus

        // The upsell section is only added while the limit is below the capacity
        if (getSectionTimeLimit() >= getSectionTimeCapacity() || !isWithinLimit) {
            return currentStatus
        }

        if (!isIapVariant) {
            return currentStatus
        }

        val success = currentStatus as? SectionSuccess ?: return currentStatus
        val sectionResult = success.result ?: return currentStatus
        val sections = sectionResult.sections ?: return currentStatus

        // The upsell section starts where the last section ends.
        val lastCursor = sections.lastOrNull()?.end ?: 0L

        val newSections = sections.toMutableList().apply {
            // Id -2: the sections list shows it as its loading entry (-1 is the locked one, SongSectionsAdapter).
            val upsellCompleteSection = SectionItem(
                id = -2,
                label = resourceProvider.getString(R.string.section_complete_subscribe_to_process_section).toString(),
                startTime = lastCursor,
                endTime = duration,
                state = SectionItem.State.Default,
            )
            add(upsellCompleteSection)
        }

        return SectionSuccess(sectionResult.copy(sections = newSections))
    }
}
