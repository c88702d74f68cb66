package ai.moises.data.dao

import ai.moises.data.DataFetchStrategy
import ai.moises.data.pagination.PaginationHandlerProvider
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract

/**
 * Reloads the song lists and the playlists from the server, after a purchase or restore changes
 * what the user may see.
 */
class RefreshListsInteractor(
    private val libraryPaginationProvider: PaginationHandlerProvider,
    private val setlistPaginationProvider: PaginationHandlerProvider,
    private val playlistRepository: PlaylistRepositoryContract
) {
    fun refresh() {
        libraryPaginationProvider.createPaginationHandler(null, DataFetchStrategy.RemoteOnly)?.apply {
            reset()
            loadNextPage()
        }
        playlistRepository.getCurrentPlaylistId()?.let { playlistId ->
            setlistPaginationProvider.createPaginationHandler(playlistId, DataFetchStrategy.RemoteOnly)?.apply {
                reset()
                loadNextPage()
            }
        }
        playlistRepository.refreshPlaylists(false)
    }
}

/** The name the app component gives this class. */
typealias PaginationHandlersHolder = RefreshListsInteractor
