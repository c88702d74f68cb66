/*
 * Implements PlaylistRemoteService by forwarding each overridden call to playlistRemoteService
 * with the same arguments. Its result or exception comes back unchanged, and api exposes that same
 * instance under another name. The one addition, getPlaylistTasks, skips the playlist service and
 * asks the task remote data source for tasks. It passes the playlist id as songId, with no page
 * index, separation name or types, and converts each result with ModelMapper.TaskMapper.map(null,
 * task) cast to Task. That path needs taskRemoteDataSource to be a TaskRemoteDataSourceImpl; any
 * other TaskEventSource makes the cast throw ClassCastException. Beyond its two constructor
 * references, the class keeps no state.
 */
package ai.moises.data.repository.playlistrepository

import ai.moises.data.DataFetchStrategy
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.PlaylistDTO
import ai.moises.data.model.PlaylistEntity
import ai.moises.data.model.Reorder
import ai.moises.data.model.Task
import ai.moises.data.repository.taskrepository.TaskEventSource
import ai.moises.data.repository.taskrepository.TaskRemoteDataSourceImpl
import ai.moises.data.service.remote.playlist.PlaylistRemoteService
import ai.moises.exception.FailedToJoinPlaylistException

/**
 * Remote playlist data source that delegates to a [PlaylistRemoteService] and loads the tasks
 * of a playlist through the task remote data source.
 */
class PlaylistRemoteServiceWrapper(
    val playlistRemoteService: PlaylistRemoteService,
    val taskRemoteDataSource: TaskEventSource
): PlaylistRemoteService {
    /** The name the playlist unsubscriber gives to [playlistRemoteService]. */
    val api: PlaylistRemoteService get() = playlistRemoteService

    /**
     * Null when the backend returns no playlist; a missing one surfaces as PlaylistNotFoundException.
     */
    override suspend fun getPlaylistById(playlistID: String): PlaylistDTO? {
        return playlistRemoteService.getPlaylistById(playlistID)
    }

    /**
     * The ids array holds positions in the playlist and is forwarded as given.
     */
    override suspend fun removePlaylistTasksOnPositions(id: String, ids: IntArray) {
        return playlistRemoteService.removePlaylistTasksOnPositions(id, ids)
    }

    /**
     * Reorders reach the service in array order.
     */
    override suspend fun reorderPlaylist(id: String, reorders: Array<Reorder>) {
        return playlistRemoteService.reorderPlaylist(id, reorders)
    }

    override suspend fun deletePlaylist(id: String) {
        return playlistRemoteService.deletePlaylist(id)
    }

    /**
     * Unlike getPlaylistById, the result is non-null, so a missing invitation playlist can surface
     * only as an exception from the delegate.
     */
    override suspend fun getPlaylistForInvite(id: String): PlaylistDTO {
        return playlistRemoteService.getPlaylistForInvite(id)
    }

    override suspend fun getPlaylists(asGuest: Boolean): List<PlaylistDTO> {
        return playlistRemoteService.getPlaylists(asGuest)
    }

    /**
     * A null Task from the delegate is returned as is, with no fallback.
     */
    override suspend fun addTaskToPlaylist(id: String, name: String): Task? {
        return playlistRemoteService.addTaskToPlaylist(id, name)
    }

    override suspend fun sharePlaylist(id: String, enabled: Boolean): PlaylistDTO {
        return playlistRemoteService.sharePlaylist(id, enabled)
    }

    /**
     * A null result passes through, and the repository's updatePlaylistViewOnly extension then
     * returns null instead of an entity.
     */
    override suspend fun updatePlaylistViewOnly(id: String, viewOnly: Boolean): PlaylistDTO? {
        return playlistRemoteService.updatePlaylistViewOnly(id, viewOnly)
    }

    override suspend fun createPlaylist(name: String, description: String?): PlaylistDTO? {
        return playlistRemoteService.createPlaylist(name, description)
    }

    override suspend fun unsubscribePlaylist(id: String) {
        return playlistRemoteService.unsubscribePlaylist(id)
    }

    override suspend fun removeTaskFromPlaylist(id: String) {
        return playlistRemoteService.removeTaskFromPlaylist(id)
    }

    @Throws(FailedToJoinPlaylistException::class)
    override suspend fun joinPlaylist(invitationId: String) {
        return playlistRemoteService.joinPlaylist(invitationId)
    }

    /**
     * The entity is handed over whole; any mapping to the request happens inside the delegate.
     */
    override suspend fun updatePlaylist(entity: PlaylistEntity) {
        return playlistRemoteService.updatePlaylist(entity)
    }

    /**
     * Fetches the first page of tasks of [playlistId] from [TaskRemoteDataSourceImpl] and maps
     * them to [Task]s.
     */
    suspend fun getPlaylistTasks(
        playlistId: String,
        pageSize: Int,
        dataFetchStrategy: DataFetchStrategy
    ): List<Task>? = (taskRemoteDataSource as TaskRemoteDataSourceImpl).remoteService.getTasks(
        pageSize = pageSize,
        dataFetchStrategy = dataFetchStrategy,
        pageIndex = null,
        songId = playlistId,
        separationName = null,
        types = null
    ).tasks.map { task -> ModelMapper.TaskMapper.map(null, task) as Task }
}
