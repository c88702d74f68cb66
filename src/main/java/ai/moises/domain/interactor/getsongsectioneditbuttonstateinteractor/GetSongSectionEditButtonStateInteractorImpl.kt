/*
 * Supplies the song section edit button's access state as a cold flow of FeatureAccess, whose
 * values come from collectButtonStates, which receives this interactor so it can use the internal
 * members declared here.
 */
package ai.moises.domain.interactor.getsongsectioneditbuttonstateinteractor

import ai.moises.data.FeatureAccess
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.getfeaturelimitation.GetFeatureLimitationInteractorImpl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSongSectionEditButtonStateInteractorImpl (internal val userRepository: UserMarker,
                                               private val playlistRepository: PlaylistRepositoryContract,
                                               internal val getFeatureLimitationInteractor: GetFeatureLimitationInteractorImpl,
) {

    /**
     * Demo songs get Disabled; otherwise the state follows the user's subscription and the
     * sections edit limitation (GetSongSectionEditButtonStateFlow.kt).
     */
    operator fun invoke(isDemoSong: Boolean, isOwner: Boolean): Flow<FeatureAccess> = flow {
        // The qualified this passes the interactor, not the flow's collector receiver, and the
        // body runs again for each new collector.
        collectButtonStates(isDemoSong, this@GetSongSectionEditButtonStateInteractorImpl, isOwner)
    }

    /**
     * Gives PREMIUM only when a current playlist id exists, that playlist is found and it allows
     * auditioning; any missing step or disallowed auditioning yields DEFAULT.
     */
    internal suspend fun isFeatureAvailableByPlaylist(): FeatureAccess =
        playlistRepository.getCurrentPlaylistId()?.let {
            playlistRepository.getPlaylistById(it)?.let { if (it.allowsAuditioning) FeatureAccess.PREMIUM else FeatureAccess.DEFAULT }
        } ?: FeatureAccess.DEFAULT
}
