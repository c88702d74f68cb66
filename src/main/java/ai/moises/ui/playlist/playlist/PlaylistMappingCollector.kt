/*
 * Converts each playlist entity arriving in a flow into a domain Playlist with the view model's
 * playlistMapper and emits the result to upstream.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.model.PlaylistEntity
import ai.moises.domain.model.Playlist
import kotlinx.coroutines.flow.FlowCollector

class PlaylistMappingCollector(
    private val upstream: FlowCollector<Playlist>,
    private val viewModel: PlaylistViewModel,
    private val playlistId: String
) : FlowCollector<PlaylistEntity> {
    override suspend fun emit(value: PlaylistEntity) {
        // The id comes from the constructor's playlistId, not from value.
        val playlist: Playlist = viewModel.playlistMapper.map(value, this.playlistId)
        upstream.emit(playlist)
    }
}
