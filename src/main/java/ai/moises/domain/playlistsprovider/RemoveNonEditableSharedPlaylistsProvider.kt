/*
 * Wraps the next provider's playlist flow in LyricsFlowCollector with variant index 2, then casts
 * the result back to a flow of playlist lists.
 */
package ai.moises.domain.playlistsprovider

import ai.moises.domain.lyricsprovider.LyricsFlowCollector
import ai.moises.domain.model.Playlist
import kotlinx.coroutines.flow.Flow

/**
 * Keeps no state, so each getPlaylists call asks next for a fresh upstream flow.
 */
internal class RemoveNonEditableSharedPlaylistsProvider(
    private val next: PlaylistsProviderImpl,
) {
    // Emits through NonEditableSharedPlaylistFilter, selected by the variant index.
    suspend fun getPlaylists() = LyricsFlowCollector(next.getPlaylists(), 2) as Flow<List<Playlist>>
}
