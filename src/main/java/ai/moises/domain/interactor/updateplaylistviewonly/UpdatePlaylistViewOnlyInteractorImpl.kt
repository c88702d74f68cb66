/*
 * Updates a playlist's view-only flag through the repository and emits the result converted to a
 * Playlist for the current user, as a cold flow that runs on each collection.
 */
package ai.moises.domain.interactor.updateplaylistviewonly

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.model.Playlist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor

class UpdatePlaylistViewOnlyInteractorImpl(
    private val playlistProcessor: PlaylistProcessor,
    private val playlistRepository: PlaylistRepositoryContract,
    private val userRepository: UserMarker,
) {
    operator fun invoke(
        playlistId: String,
        viewOnly: Boolean
    ): Flow<Playlist> = flow {
        // A missing user id becomes an empty string, so conversion still runs instead of stopping.
        val userId = userRepository.getCurrentUserId() ?: ""

        // When the repository returns null, nothing is emitted and the flow completes empty.
        playlistRepository.updatePlaylistViewOnly(
            playlistId,
            viewOnly
        )?.let {
            playlistProcessor.toPlaylist(it, userId)
        }?.let {
            emit(it)
        }
    }
}
