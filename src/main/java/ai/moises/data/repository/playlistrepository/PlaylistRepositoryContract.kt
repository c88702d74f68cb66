/*
 * Declares the playlist calls: state flows for the playlist list, its loading, reordering and task
 * removal, plus reads and refreshes, edits, sharing, and the current playlist id with its
 * pagination state. The current id and pagination are set together through setPlaylistPagination,
 * which setPlaylistId reaches with a null state.
 */
package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistEntity
import ai.moises.data.model.Reorder
import ai.moises.data.model.TaskChanges
import ai.moises.data.SessionState
import ai.moises.data.pagination.PaginationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The playlist (setlist) repository.
 */
interface PlaylistRepositoryContract {
    val playlistsFlow: StateFlow<List<PlaylistEntity>>
    val playlistsResultFlow: StateFlow<SessionState>
    val reorderFlow: StateFlow<SessionState>
    /** Removal of playlist tasks: StoppedSession while it runs, then DataLoaded with the removed positions as text. */
    val removeTasksStateFlow: StateFlow<SessionState>
    fun refreshPlaylistOnPlaylistList(playlistId: String)
    suspend fun updatePlaylistSongCount(playlistId: String, totalSongsCount: Int)
    /**
     * SetlistPaginationDataProvider compares this id with the requested one to decide whether to
     * reuse the stored pagination state or make a new pager.
     */
    fun getCurrentPlaylistId(): String?
    fun setPlaylistPagination(playlistId: String?, paginationState: PaginationState?)
    /** Points the repository at [playlistId]; a new id starts without pagination. */
    fun setPlaylistId(playlistId: String?) = setPlaylistPagination(playlistId, null)
    suspend fun getPlaylists(readCache: Boolean): List<PlaylistEntity>
    fun getPlaylistAsFlow(playlistId: String): Flow<PlaylistEntity?>
    suspend fun getPlaylistById(playlistId: String): PlaylistEntity?
    suspend fun fetchPlaylistById(playlistId: String): PlaylistEntity?
    suspend fun getPlaylistForInvite(playlistId: String): PlaylistEntity
    /**
     * Not suspending and returns nothing, unlike getPlaylists, which returns the list.
     */
    fun refreshPlaylists(readCache: Boolean)
    suspend fun reorderPlaylistTasks(playlist: PlaylistEntity, reorderData: Array<Reorder>)
    /**
     * Takes the task positions to remove as an IntArray; updatePlaylist takes them as an ArrayList
     * together with the reorders.
     */
    suspend fun removePlaylistTasks(playlist: PlaylistEntity, tasksToDelete: IntArray)
    suspend fun deletePlaylists(playlists: Array<String>)
    /**
     * Not suspending, unlike addTaskToPlaylist, which takes the same arguments.
     */
    fun addTaskToPlaylistAsync(playlistId: String, taskId: String)
    suspend fun updatePlaylist(playlist: PlaylistEntity, reorderData: List<Reorder>, tracksToDelete: ArrayList<Int>)
    suspend fun updatePlaylistViewOnly(playlistId: String, viewOnly: Boolean): PlaylistEntity?
    suspend fun sharePlaylist(playlistId: String, public: Boolean): PlaylistEntity
    suspend fun assetPlaylistExists(playlistId: String)
    fun updatePlaylistTask(taskId: String, taskChanges: TaskChanges)
    suspend fun addTaskToPlaylist(playlistId: String, taskId: String)
}

/** Callers name the repository by its interface name. */
typealias PlaylistRepository = PlaylistRepositoryContract
