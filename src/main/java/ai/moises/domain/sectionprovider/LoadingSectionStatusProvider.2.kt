package ai.moises.domain.sectionprovider

import ai.moises.data.dao.MultiRoleHolder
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
        // source re-emits the latest status unchanged.
        return combine(
            sectionStatus,
            taskDuration,
            SectionFlowMapper(user, 0),
        ) { status, _, _ ->
            status
        }
    }
}
