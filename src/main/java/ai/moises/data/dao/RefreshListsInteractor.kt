package ai.moises.data.dao

import ai.moises.data.DataFetchStrategy
import ai.moises.data.pagination.DefaultPaginationHandler
import ai.moises.data.pagination.PaginationHandlerProvider
import ai.moises.data.pagination.PaginationState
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
    // Each handler the providers make starts a task-update collection that is never stopped, so
    // the handlers are made once (the playlist's once per playlist) and reused on every refresh.
    private var libraryHandler: PaginationState? = null
    private var setlistHandler: Pair<String, PaginationState>? = null
    private val setlistHandlers = mutableMapOf<String, PaginationState>()

    fun refresh() {
        val library = libraryHandler
            ?: libraryPaginationProvider.createPaginationHandler(null, DataFetchStrategy.RemoteOnly)
                ?.also { libraryHandler = it }
        (library as? DefaultPaginationHandler)?.performRefresh(true)
        playlistRepository.getCurrentPlaylistId()?.let { playlistId ->
            val setlist = setlistHandler?.takeIf { it.first == playlistId }?.second
                ?: setlistHandlers[playlistId]?.also { setlistHandler = playlistId to it }
                ?: setlistPaginationProvider.createPaginationHandler(playlistId, DataFetchStrategy.RemoteOnly)
                    ?.also {
                        setlistHandler = playlistId to it
                        setlistHandlers[playlistId] = it
                    }
            (setlist as? DefaultPaginationHandler)?.performRefresh(true)
        }
        // With the playlists the user joined as a guest (the flag reaches the list query as asGuest).
        playlistRepository.refreshPlaylists(true)
    }
}

/** The name the app component gives this class. */
typealias PaginationHandlersHolder = RefreshListsInteractor
