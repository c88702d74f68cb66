/*
 * Streams the edit button state for song sections. Demo songs get a single Disabled value.
 * Otherwise the current user's LatestPlaylistUploadsFlow and the Sections/Edit feature-limitation
 * flow are combined, and ButtonStateCollector turns each pair into a state, suspending for as long
 * as the combined flows emit.
 */
package ai.moises.domain.interactor.getsongsectioneditbuttonstateinteractor

import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.FeatureAccess
import ai.moises.data.FeatureAvailability
import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.data.model.featurelimitation.FeatureLimitationProperty
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

@Suppress("UNCHECKED_CAST")
internal suspend fun FlowCollector<FeatureAvailability>.collectButtonStates(
    isDemoSong: Boolean,
    interactor: GetSongSectionEditButtonStateInteractorImpl,
    isOwner: Boolean
) {
    // Demo songs stop here without touching the user or limitation flows.
    if (isDemoSong) {
        emit(FeatureAccess.Disabled)
        return
    }

    val currentUserFlow = (interactor.userRepository as UserRepositoryImpl).getCurrentUserAsFlow()
    val subscriptionFlow = LatestPlaylistUploadsFlow(currentUserFlow, 27) as Flow<Boolean>
    val collision = interactor.getFeatureLimitationInteractor.invoke(
        FeatureKey.Sections,
        FeatureLimitationProperty.Edit
    )

    // combine waits for one value from each flow before its first emission, then re-emits on every
    // new value from either flow.
    combine(
        subscriptionFlow,
        collision
    ) { isSubscriptionActive: Boolean, isFeatureLimitationEnabled: Boolean ->
        UserSubscriptionAndFeatureLimitation(
            isSubscriptionActive,
            isFeatureLimitationEnabled
        )
    }.collect(ButtonStateCollector(isOwner, interactor, this))
}
