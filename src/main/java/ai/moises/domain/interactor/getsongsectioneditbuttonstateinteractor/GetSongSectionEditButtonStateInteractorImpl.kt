package ai.moises.domain.interactor.getsongsectioneditbuttonstateinteractor

import ai.moises.data.FeatureAccess
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.getfeaturelimitation.GetFeatureLimitationInteractorImpl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetSongSectionEditButtonStateInteractorImpl (internal val userRepository: UserMarker,
                                               private val playlistRepository: PlaylistRepositoryContract,
                                               internal val getFeatureLimitationInteractor: GetFeatureLimitationInteractorImpl,
) {

    /**
     * Emits one value and completes. Without an auditioning suggestion the button is hidden
     * whatever isDynamicActionFlow is.
     */
    operator fun invoke(songHasAuditioningSuggestion: Boolean, isDynamicActionFlow: Boolean): Flow<FeatureAccess> = flow {
        when {
            !songHasAuditioningSuggestion -> emit(FeatureAccess.HIDDEN)
            // Only the first user value is read, so later subscription changes do not emit again.
            // Subscribers, or any user when getSongSectionEdit() returns null, get DEFAULT.
            isDynamicActionFlow -> emit(
                userRepository.getCurrentUserAsFlow().map { user -> user?.subscriptionActive == true }.first().let { isSubscriptionActive ->
                    if (isSubscriptionActive || getFeatureLimitationInteractor.getSongSectionEdit() == null) {
                        FeatureAccess.DEFAULT
                    } else {
                        FeatureAccess.PREMIUM
                    }
                }
            )
            else -> emit(isFeatureAvailableByPlaylist())
        }
    }

    /**
     * With no current playlist, or an id that finds no playlist, the result falls back to DEFAULT.
     */
    internal suspend fun isFeatureAvailableByPlaylist(): FeatureAccess =
        playlistRepository.getCurrentPlaylistId()?.let {
            playlistRepository.getPlaylistById(it)?.let { if (it.allowsAuditioning) FeatureAccess.PREMIUM else FeatureAccess.DEFAULT }
        } ?: FeatureAccess.DEFAULT
}
