package ai.moises.data.repository.playlistrepository

import ai.moises.data.DataFetchStrategy
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.PlaylistDTO
import ai.moises.data.model.PlaylistEntity
import ai.moises.data.model.Reorder
import ai.moises.data.model.TPlaylistsResponse
import ai.moises.data.model.Task
import ai.moises.data.model.TaskPageIndex
import ai.moises.data.model.UserDTO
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

    /**
     * With a non-null return type, a missing playlist can only surface as an exception, never as
     * null.
     */
    override suspend fun getPlaylist(playlistID: String): PlaylistDTO {
        return playlistRemoteService.getPlaylist(playlistID)
    }

    /**
     * This returns the Unit result of the wrapped call; the wrapper adds no result of its own.
     */
    override suspend fun removePlaylistTasksOnPositions(playlistId: String, positions: IntArray) {
        return playlistRemoteService.removePlaylistTasksOnPositions(playlistId, positions)
    }

    /**
     * This takes an Array, unlike the vararg reorderTasks on the local service, so callers pass
     * the array directly without spreading it.
     */
    override suspend fun reorderTasks(playlistId: String, reorders: Array<Reorder>) {
        return playlistRemoteService.reorderTasks(playlistId, reorders)
    }

    override suspend fun deletePlaylist(playlistId: String): PlaylistDTO {
        return playlistRemoteService.deletePlaylist(playlistId)
    }

    override suspend fun getPlaylistTotalSongs(playlistId: String): Int {
        return playlistRemoteService.getPlaylistTotalSongs(playlistId)
    }

    override suspend fun fetchPlaylists(loadUploaded: Boolean): TPlaylistsResponse {
        return playlistRemoteService.fetchPlaylists(loadUploaded)
    }

    override suspend fun renamePlaylist(playlistId: String, playlistName: String): PlaylistDTO {
        return playlistRemoteService.renamePlaylist(playlistId, playlistName)
    }

    override suspend fun setPlaylistHidden(playlistId: String, hidden: Boolean): PlaylistDTO {
        return playlistRemoteService.setPlaylistHidden(playlistId, hidden)
    }

    /**
     * This is the only setter here with a nullable result; updatePlaylistViewOnly turns a null DTO
     * into a null entity.
     */
    override suspend fun setPlaylistPublic(playlistId: String, viewOnly: Boolean): PlaylistDTO? {
        return playlistRemoteService.setPlaylistPublic(playlistId, viewOnly)
    }

    override suspend fun updatePlaylistDescription(playlistId: String, description: String): PlaylistDTO {
        return playlistRemoteService.updatePlaylistDescription(playlistId, description)
    }

    override suspend fun getPlaylistOwner(playlistId: String): UserDTO? {
        return playlistRemoteService.getPlaylistOwner(playlistId)
    }

    override suspend fun leavePlaylist(playlistId: String) {
        return playlistRemoteService.leavePlaylist(playlistId)
    }

    @Throws(FailedToJoinPlaylistException::class)
    override suspend fun joinPlaylist(joinLink: String): PlaylistDTO {
        return playlistRemoteService.joinPlaylist(joinLink)
    }

    override suspend fun createPlaylist(playlist: PlaylistEntity): PlaylistDTO {
        return playlistRemoteService.createPlaylist(playlist)
    }

    /**
     * Fetches the first page of tasks of [playlistId] from [TaskRemoteDataSourceImpl] and maps
     * them to [Task]s. Returns `null` if the page has no task list.
     */
    suspend fun getPlaylistTasks(
        playlistId: String,
        pageSize: Int,
        dataFetchStrategy: DataFetchStrategy
    ): List<Task>? = (taskRemoteDataSource as TaskRemoteDataSourceImpl).remoteService.getTasksPage(
        pageSize = pageSize,
        fetchStrategy = dataFetchStrategy,
        startRangeKey = TaskPageIndex(0, null),
        playlistId = playlistId
    ).tasks?.map { task -> ModelMapper.TaskMapper.map(null, task) }
}
