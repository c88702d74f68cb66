/*
 * Keeps the page size equal to the number of playlists, updating it whenever the playlists flow
 * emits a new list.
 */
package ai.moises.ui.searchtask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal suspend fun SearchViewModel.setupPlaylistsUpdateCoroutine(scope: CoroutineScope) {
val playlists = playlistsProvider.getPlaylists()
// stateIn suspends until the first size arrives, then shares it in the given scope.
val playlistSize = playlists.map { it.size }.stateIn(scope)
playlistSize.collectLatest { setPageSize(it) }
}
