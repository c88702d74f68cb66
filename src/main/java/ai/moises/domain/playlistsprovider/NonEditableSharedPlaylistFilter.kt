package ai.moises.domain.playlistsprovider

import ai.moises.domain.model.Playlist
import kotlinx.coroutines.flow.FlowCollector

// Drops shared playlists that the user can only view.
internal class NonEditableSharedPlaylistFilter(
    private val playlistsFlow: FlowCollector<List<Playlist>>,
) : FlowCollector<List<Playlist>> {
    /**
     * A playlist is dropped only when viewOnly and isGuest are both true. Either one alone keeps
     * it.
     */
    override suspend fun emit(value: List<Playlist>) = playlistsFlow.emit(value.filterNot { it.viewOnly && it.isGuest })
}
