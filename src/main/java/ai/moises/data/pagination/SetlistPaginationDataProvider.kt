/*
 * Gives a pagination handler for a playlist. It reuses the handler stored in the playlist local
 * service when that playlist is the current one and a stored handler exists; otherwise it creates
 * a pager from the task repository. The chosen handler is registered through setPlaylistPagination
 * before it is returned. A null playlistId returns null and registers nothing. Both repositories
 * are cast to their Impl classes, so other implementations throw.
 */
package ai.moises.data.pagination

import ai.moises.data.DataFetchStrategy
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl

class SetlistPaginationDataProvider(
    private val playlistRepository: PlaylistRepositoryContract,
    private val taskRepository: TaskMarker
) : PaginationHandlerProvider {

    override fun createPaginationHandler(
        playlistId: String?,
        dataFetchStrategy: DataFetchStrategy
    ): PaginationState? = playlistId?.let {
        val repository = playlistRepository as PlaylistRepositoryImpl
        val storedHandler = repository.localDataSource.playlistLocalService.getPaginator()
        val handler = if (repository.getCurrentPlaylistId() == playlistId && storedHandler != null) {
            storedHandler
        } else {
            (taskRepository as TaskRepositoryImpl).createPager(it)
        }
        repository.setPlaylistPagination(playlistId, handler)
        handler
    }
}
