/*
 * Exposes the local playlist cache through the PlaylistCacheService interface. Each overridden
 * call goes to playlistLocalService with the same arguments, and its result comes back unchanged.
 * The wrapper keeps no state of its own. So the current playlist and paginator set through
 * setCurrentPlaylist, and read back through getCurrentPlaylistId and getPaginator, live entirely
 * in the delegate. Suspend calls stay suspend, and flows come back without extra operators, so
 * collectors see exactly what the delegate emits.
 */
package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistDTO
import ai.moises.data.model.PlaylistEntity
import ai.moises.data.model.Reorder
import ai.moises.data.model.Task
import ai.moises.data.model.TaskChanges
import ai.moises.data.model.entity.setlist.SetlistEntity
import ai.moises.data.pagination.PaginationState
import ai.moises.data.service.local.playlist.PlaylistCacheService
import kotlinx.coroutines.flow.Flow

/**
 * Local playlist data source that delegates every call to [playlistLocalService].
 */
class PlaylistLocalServiceWrapper(
    val playlistLocalService: PlaylistCacheService
) : PlaylistCacheService {

    override suspend fun fetchPlaylist(playlistID: String): PlaylistDTO? {
        return playlistLocalService.fetchPlaylist(playlistID)
    }

    /**
     * An empty list stands for no cached playlist. PlaylistEntityFlowCollector reads only the
     * first element and turns an empty list into null.
     */
    override fun getPlaylistFlow(playlistId: String): Flow<List<PlaylistDTO>> {
        return playlistLocalService.getPlaylistFlow(playlistId)
    }

    override fun addTask(playlistId: String, task: Task) {
        playlistLocalService.addTask(playlistId, task)
    }

    /**
     * The expression body takes on the delegate's return type, so whatever removeTask reports
     * reaches the caller unchanged.
     */
    override suspend fun removeTask(taskId: String) = playlistLocalService.removeTask(taskId)

    override suspend fun removePlaylistTasksOnPositions(playlistId: String, positions: IntArray) {
        playlistLocalService.removePlaylistTasksOnPositions(playlistId, positions)
    }

    override fun observeTotalSongs(playlistId: String): Flow<Int> {
        return playlistLocalService.observeTotalSongs(playlistId)
    }

    override suspend fun getPlaylistTotalSongs(playlistId: String): Int? {
        return playlistLocalService.getPlaylistTotalSongs(playlistId)
    }

    override suspend fun updatePlaylistTotalSongsCache(playlistId: String, totalSongs: Int) {
        playlistLocalService.updatePlaylistTotalSongsCache(playlistId, totalSongs)
    }

    override fun updateTask(taskId: String, taskChanges: TaskChanges) {
        playlistLocalService.updateTask(taskId, taskChanges)
    }

    override fun getCurrentPlaylistId(): String? = playlistLocalService.getCurrentPlaylistId()

    /**
     * Null arguments are forwarded as given, with no defaults put in their place.
     */
    override fun setCurrentPlaylist(currentPlaylistId: String?, paginator: PaginationState?) {
        playlistLocalService.setCurrentPlaylist(currentPlaylistId, paginator)
    }

    override fun getPaginator(): PaginationState? {
        return playlistLocalService.getPaginator()
    }

    /**
     * The reload flag is only passed on; this wrapper adds no caching or refresh of its own.
     */
    override fun getPlaylistsAsFlow(reload: Boolean): Flow<List<PlaylistDTO>> {
        return playlistLocalService.getPlaylistsAsFlow(reload)
    }

    override fun refreshCurrentPlaylist(playlist: PlaylistEntity) {
        playlistLocalService.refreshCurrentPlaylist(playlist)
    }

    /**
     * The spread operator re-expands the vararg array, so the delegate receives the same reorders
     * in the same order. Zero reorders forward an empty array.
     */
    override fun reorderTasks(playlistId: String, vararg reorders: Reorder) {
        playlistLocalService.reorderTasks(playlistId, *reorders)
    }

    /**
     * The array is passed through without copying.
     */
    override suspend fun saveSetlists(setlistEntities: Array<SetlistEntity>) {
        playlistLocalService.saveSetlists(setlistEntities)
    }

}
