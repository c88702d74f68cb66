package ai.moises.domain.playlistsprovider

import ai.moises.data.repository.mixerrepository.MixerQueryFlow
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.model.Playlist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor

/**
 * Provides the playlists of the current user, converted from the stored playlist entities.
 *
 * @param playlistRepository holds the stored playlist state flows.
 * @param userRepository is used to get the current user's ID.
 */
internal class PlaylistsProviderImpl(
    playlistProcessor: PlaylistProcessor,
    private val playlistRepository: PlaylistRepositoryContract,
    private val userRepository: UserMarker
) {
    /**
     * Returns a flow of playlists converted for the current user's ID.
     *
     * @return A `Flow` of `Playlist` lists.
     */
    suspend fun getPlaylists(): Flow<List<Playlist>> {
        // The user ID is read once per call, so a flow that was already returned keeps converting
        // for that ID.
        val userId = userRepository.getCurrentUserId()
        // An empty list is held back (as null) until a load has ended, so a reader of the first
        // list sees the loaded one. Nothing is emitted until both states have a value.
        val entities = combine(
            playlistRepository.playlistsFlow,
            playlistRepository.playlistsResultFlow
        ) { playlists, state -> playlists.keepNonEmptyPlaylistEntities(state) }
        // Emits through PlaylistsMapNotNullCollector, selected by the variant index.
        @Suppress("UNCHECKED_CAST")
        return MixerQueryFlow(entities, this, userId, 5) as Flow<List<Playlist>>
    }
}
