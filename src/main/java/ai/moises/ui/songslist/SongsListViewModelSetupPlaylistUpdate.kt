/*
 * Keeps playlistsCount in step with the number of playlists from the provider.
 */
package ai.moises.ui.songslist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal suspend fun SongsListViewModel.setupPlaylistUpdate(appScope: CoroutineScope) {
    playlistsProvider.getPlaylists()
        .map { playlists -> playlists.size }
        .stateIn(appScope)
        .collectLatest {
            playlistsCount = it
        }
}
