package ai.moises.domain.playlistsprovider

import ai.moises.data.model.PlaylistEntity
import ai.moises.domain.model.Playlist
import kotlinx.coroutines.flow.FlowCollector
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor

internal class PlaylistsMapNotNullCollector(
    private val playlistsFlow: FlowCollector<List<Playlist>>,
    provider: PlaylistsProviderImpl,
    private val userId: String
) : FlowCollector<List<PlaylistEntity>?> {
    // Null lists are skipped; every entity of a non-null list is converted for the user.
    override suspend fun emit(value: List<PlaylistEntity>?) {
        val playlists = value?.map { PlaylistProcessor.toPlaylist(it, userId) }
        // A non-null empty list still emits, so downstream receives an empty list rather than
        // nothing.
        if (playlists != null) {
            playlistsFlow.emit(playlists)
        }
    }
}
