package ai.moises.data.service.local.playlist

import ai.moises.data.model.PlaylistDTO
import ai.moises.data.model.PlaylistEntity
import ai.moises.data.model.Reorder
import ai.moises.data.model.Task
import ai.moises.data.model.TaskChanges
import ai.moises.data.model.entity.setlist.SetlistEntity
import ai.moises.data.pagination.PaginationState
import kotlinx.coroutines.flow.Flow

/**
 * Cache-side playlist state: the Apollo normalized cache, setlist persistence, and one current
 * playlist with its paginator. Only one playlist is current at a time, and setCurrentPlaylist
 * replaces both its id and its paginator. Calls that take a playlist id and edit the paginator
 * apply only when that id is the current playlist. Otherwise they do nothing, so callers for a
 * stale playlist cannot change another playlist's pages.
 */
interface PlaylistCacheService {
    /**
     * Removes a single task
     */
    suspend fun removeTask(taskId: String)

    /**
     * Fetches a playlist from the cache
     */
    suspend fun fetchPlaylist(playlistId: String): PlaylistDTO?

    /**
     * Removes the tasks at [indices] of the current paginator,
     * only if [remotePlaylistId] is the current playlist.
     */
    suspend fun removePlaylistTasksOnPositions(
        remotePlaylistId: String,
        indices: IntArray
    )

    /**
     * Observes the total songs for a remote setlist
     */
    fun observeTotalSongs(remoteSetlistId: String): Flow<Int>

    /**
     * Re-orders tracks of the current paginator, only if
     * [remotePlaylistId] is the current playlist.
     */
    fun reorderTasks(
        remotePlaylistId: String,
        vararg instructions: Reorder
    )

    /**
     * Persists a remote [SetlistEntity] collection
     */
    suspend fun saveSetlists(
        setlists: Array<SetlistEntity>
    )

    /**
     * Observes the cached playlists collection
     */
    fun getPlaylistsAsFlow(
        devicePowerBoolean: Boolean
    ): Flow<List<PlaylistDTO>>

    /**
     * Sets current playlist state.
     */
    fun setCurrentPlaylist(
        id: String?,
        paginator: PaginationState?
    )

    /**
     * Re-sets the current playlist id if [entity]
     * is the current playlist.
     */
    fun refreshCurrentPlaylist(
        entity: PlaylistEntity
    )

    /**
     * Applies [changes] to every task of the current
     * paginator with the given [taskId].
     */
    fun updateTask(
        taskId: String,
        changes: TaskChanges
    )

    /**
     * Appends the given task to the current paginator if [playlistId]
     * is the current playlist and its initial load flag is not set
     */
    fun addTask(
        playlistId: String,
        task: Task
    )

    /**
     * Observes the cached playlist
     */
    fun getPlaylistFlow(
        playlistId: String
    ): Flow<List<PlaylistDTO>>

    /**
     * Gets the total track songs for the given playlist
     */
    suspend fun getPlaylistTotalSongs(playlistId: String): Int?

    /**
     * Updates the total track songs for the given playlist
     */
    suspend fun updatePlaylistTotalSongsCache(
        playlistId: String,
        totalSongs: Int
    )

    /**
     * Returns the current playlist in use
     */
    fun getCurrentPlaylistId(): String?

    /**
     * Returns the backing pagination service
     */
    fun getPaginator(): PaginationState?
}
