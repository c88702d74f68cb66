package ai.moises.domain.interactor.getplaylistforinviteinteractor

import ai.moises.data.model.PlaylistEntity
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor

/**
 * Use case responsible for retrieving a playlist for an invite.
 *
 * This interactor fetches the target playlist from the repository and maps it
 * together with the current user id through the [PlaylistProcessor].
 */
class GetPlaylistForInviteInteractor(
    private val playlistProcessor: PlaylistProcessor,
    private val playlistRepository: PlaylistRepositoryContract,
    private val userRepository: UserMarker
) {

    /**
     * Executes the retrieval of the playlist for an invitation.
     *
     * @param playlistId The identifier of the playlist.
     * @return The playlist mapped by the [PlaylistProcessor].
     */
    suspend operator fun invoke(playlistId: String) = run {
        // A null current user id becomes an empty string, so mapping still runs. The cast throws
        // ClassCastException unless the UserMarker is a UserRepositoryImpl.
        val userId = (userRepository as UserRepositoryImpl).getCurrentUserId().orEmpty()
        val processor = playlistProcessor
        // Throws ClassCastException unless the contract is backed by a PlaylistRepositoryImpl.
        val playlistEntity: PlaylistEntity =
            (playlistRepository as PlaylistRepositoryImpl).getPlaylistForInvite(playlistId)
        processor.toPlaylist(playlistEntity, userId)
    }
}
