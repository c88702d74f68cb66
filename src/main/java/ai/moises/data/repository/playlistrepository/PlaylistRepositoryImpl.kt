/*
 * Keeps an in-memory playlist list in sync with a remote service and a local cache, and exposes
 * that list and the progress of loads, reorders and task removals as state flows. Reads and writes
 * go to the remote source, then to the local cache; reloadPlaylists publishes the mapped list and
 * starts one background collector on the local playlists flow. Long-running work is launched in
 * repositoryScope on the injected dispatcher, so reset can cancel it all at once. uploadsFlow ties
 * reload and reset together: it marks that the cache collector is running, and reset clears it so
 * the next reload starts a new one.
 */
package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistEntity
import ai.moises.data.model.Reorder
import ai.moises.data.model.TaskChanges
import ai.moises.data.DataFailed
import ai.moises.data.ActiveSession
import ai.moises.data.PausedSession
import ai.moises.data.StoppedSession
import ai.moises.data.SessionState
import ai.moises.data.sharedpreferences.datastore.SetlistDataStore
import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import ai.moises.extension.indexOfFirstOrNull
import ai.moises.data.pagination.PaginationState
import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

import java.util.concurrent.CancellationException

class PlaylistRepositoryImpl(
    private val playlistRemoteDataSource: PlaylistRemoteServiceWrapper,
    private val playlistLocalDataSource: PlaylistLocalServiceWrapper,
    private val dispatcher: CoroutineDispatcher,
    internal val repositoryScope: CoroutineScope,
    internal val setlistDataStore: SetlistDataStore
) : PlaylistRepositoryContract {
    /** The name the helper files give to [playlistLocalDataSource]. */
    internal val localDataSource get() = playlistLocalDataSource

    /** The name the helper files give to [playlistRemoteDataSource]. */
    internal val remoteDataSource get() = playlistRemoteDataSource


    /**
     * Holds the list published through playlistsFlow; it starts empty and is replaced whole on
     * each successful reload.
     */
    private val _playlistsState = MutableStateFlow<List<PlaylistEntity>>(emptyList())

    /** The name the playlist collector gives to [_playlistsState]. */
    internal val playlistsState get() = _playlistsState
    /**
     * Starts as ActiveSession and changes only on reloads with isNotFirstTime set.
     */
    private val _playlistsResultState = MutableStateFlow<SessionState>(ActiveSession.instance)
    private val _reorderState = MutableStateFlow<SessionState>(ActiveSession.instance)

    override val playlistsFlow: StateFlow<List<PlaylistEntity>> = _playlistsState
    override val playlistsResultFlow: StateFlow<SessionState> = _playlistsResultState
    override val reorderFlow: StateFlow<SessionState> = _reorderState
    private val _removeTasksState = MutableStateFlow<SessionState>(ActiveSession.instance)
    override val removeTasksStateFlow: StateFlow<SessionState> = _removeTasksState
    /**
     * Non-null while the cache collector started by reloadPlaylists is alive; reloadPlaylists
     * starts a collector only while this is null.
     */
    internal var uploadsFlow: LatestPlaylistUploadsFlow? = null

    /** Empties the playlists and cancels running jobs, as on log-out; the scope stays usable. */
    fun reset() {
        _playlistsState.value = emptyList()
        _playlistsResultState.value = ActiveSession.instance
        _reorderState.value = ActiveSession.instance
        // Cancels every job launched in repositoryScope, including the cache collector, which is
        // why uploadsFlow is cleared right after so a later reload starts a fresh one.
        repositoryScope.coroutineContext.cancelChildren()
        uploadsFlow = null
    }

    override fun refreshPlaylistOnPlaylistList(playlistId: String) {
        // Does nothing unless the id is in the published list; otherwise it passes the found index
        // along with the id.
        _playlistsState.value
            .indexOfFirstOrNull { it.id == playlistId }
            ?.let {
                repositoryScope.launch(dispatcher) {
                    refreshPlaylistEntry(playlistId, it)
                }
            }
    }

    override suspend fun updatePlaylistSongCount(playlistId: String, totalSongsCount: Int) {
        playlistLocalDataSource.updatePlaylistTotalSongsCache(playlistId = playlistId, totalSongs = totalSongsCount)
    }

    override fun getCurrentPlaylistId() = playlistLocalDataSource.getCurrentPlaylistId()

    override fun setPlaylistPagination(playlistId: String?, paginationState: PaginationState?) {
        // Equal ids, including two nulls, return early, so the stored pagination for the current
        // playlist is not replaced.
        if (playlistId == getCurrentPlaylistId()) {
            return
        }
        playlistLocalDataSource.setCurrentPlaylist(playlistId, paginationState)
    }

    /**
     * The returned list is the mapped one, since also hands back its receiver after sending the
     * same entities to savePlaylistsAsync as varargs.
     */
    override suspend fun getPlaylists(readCache: Boolean): List<PlaylistEntity> = playlistRemoteDataSource
        .getPlaylists(readCache)
        .map { PlaylistEntity.asPlaylistEntity(it) }
        .also {
            val playlists = it.toTypedArray()
            savePlaylistsAsync(*playlists)
        }

    override fun getPlaylistAsFlow(playlistId: String): Flow<PlaylistEntity?> = try {
        // The try only covers building the flow; an exception thrown later, while the flow is
        // collected, is not turned into the null emission.
        LatestPlaylistUploadsFlow(playlistLocalDataSource.getPlaylistFlow(playlistId = playlistId), 10) as Flow<PlaylistEntity?>
    } catch (ignore: Exception) {
        flow { emit(null) }
    }

    override suspend fun getPlaylistById(playlistId: String): PlaylistEntity? {
        return withContext(dispatcher) {
            getPlaylistByIdFallback(playlistId)
        }
    }

    override suspend fun fetchPlaylistById(playlistId: String): PlaylistEntity? {
        return withContext(dispatcher) {
            fetchPlaylistByIdSaving(playlistId)
        }
    }

    override suspend fun getPlaylistForInvite(playlistId: String): PlaylistEntity =
        PlaylistEntity.asPlaylistEntity(
            playlistRemoteDataSource.getPlaylistForInvite(playlistId)
        )

    /**
     * Result-state updates are gated by isNotFirstTime: StoppedSession before loading,
     * PausedSession on success, DataFailed on error; a first load leaves the result state as it
     * was.
     */
    internal suspend fun reloadPlaylists(readCache: Boolean, isNotFirstTime: Boolean) {
        try {
            if (isNotFirstTime) _playlistsResultState.value = StoppedSession.instance
            _playlistsState.value = getPlaylists(readCache)
            // The collector is launched with no-argument collect, which just drains the flow for
            // as long as the scope lives.
            if (uploadsFlow == null) {
                val cacheFlow = LatestPlaylistUploadsFlow(playlistLocalDataSource.getPlaylistsAsFlow(readCache), 11)
                uploadsFlow = cacheFlow
                repositoryScope.launch(dispatcher) {
                    cacheFlow.collect()
                }
            }
            if (isNotFirstTime) _playlistsResultState.value = PausedSession.instance
        } catch (e: Exception) {
            // Kotlin's CancellationException is this Java class on the JVM, so a cancelled
            // coroutine returns here without reporting DataFailed.
            if (e is CancellationException) {
                return
            }
            if (isNotFirstTime) _playlistsResultState.value = DataFailed(e)
        }
    }

    override fun refreshPlaylists(readCache: Boolean) {
        repositoryScope.launch(dispatcher) {
            reloadPlaylists(readCache, true)
        }
    }

    override suspend fun reorderPlaylistTasks(playlist: PlaylistEntity, reorderData: Array<Reorder>) {
        // An empty array touches neither source; otherwise the local cache is reordered first and
        // the remote call comes second, with any remote exception propagating to the caller.
        if (reorderData.isEmpty()) return
        playlistLocalDataSource.reorderTasks(playlist.id, *reorderData)
        playlistRemoteDataSource.reorderPlaylist(playlist.id, reorderData)
    }

    @Throws(ConnectivityError::class)
    override suspend fun removePlaylistTasks(playlist: PlaylistEntity, tasksToDelete: IntArray) {
        // Empty input returns before the network check, so no state flow changes and no error is
        // raised.
        if (tasksToDelete.isEmpty()) {
            return
        }
        if (!ConnectivityMonitor.isNetworkAvailable) {
            throw ConnectivityError()
        }
        // Both flows are set before any removal work starts; every path that gets past the network
        // check sets _reorderState back to StoppedSession, unless the coroutine is cancelled.
        _reorderState.value = PausedSession.instance
        _removeTasksState.value = StoppedSession.instance
        // The remote removal runs first; if it fails, the failure is reported and the local cache
        // is left untouched. Each local step runs in its own runCatching, so a failing step never
        // stops the next ones and the flow reaches StoppedSession. The count comes from the
        // passed-in entity: 12 songs with 3 deleted stores 9.
        try {
            playlistRemoteDataSource.removePlaylistTasksOnPositions(playlist.id, tasksToDelete)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            _reorderState.value = StoppedSession.instance
            _removeTasksState.value = DataFailed(e)
            return
        }

        runCatching {
            updatePlaylistSongCount(playlist.id, playlist.totalSongs - tasksToDelete.size)
        }

        runCatching {
            playlistLocalDataSource.removePlaylistTasksOnPositions(playlist.id, tasksToDelete)
        }
        _reorderState.value = StoppedSession.instance
        _removeTasksState.value = ai.moises.data.DataLoaded(tasksToDelete.map { it.toString() })
    }

    override suspend fun deletePlaylists(playlists: Array<String>) {
        withContext(dispatcher) {
            // Ids are deleted one after another; an exception stops the rest. Nothing in the local
            // cache is changed here.
            playlists.forEach {
                playlistRemoteDataSource.deletePlaylist(id = it)
            }
        }
    }

    override fun addTaskToPlaylistAsync(playlistId: String, taskId: String) {
        // The network check runs on the caller's thread, so ConnectivityError reaches the caller
        // rather than the launched coroutine, which uses the scope's own context.
        if (!ConnectivityMonitor.isNetworkAvailable) {
            throw ConnectivityError()
        }
        repositoryScope.launch {
            addTaskToPlaylist(playlistId, taskId)
        }
    }

    internal suspend fun decrementTotalSongs(playlistId: String) {
        // A missing cached count writes nothing; a count of 5 becomes 4.
        playlistLocalDataSource.getPlaylistTotalSongs(playlistId)?.let {
            updatePlaylistSongCount(playlistId, it - 1)
        }
    }

    internal suspend fun incrementTotalSongs(playlistId: String) {
        // A missing cached count writes nothing; a count of 5 becomes 6.
        playlistLocalDataSource.getPlaylistTotalSongs(playlistId)?.let {
            updatePlaylistSongCount(playlistId, it + 1)
        }
    }

    override suspend fun updatePlaylist(
        playlist: PlaylistEntity,
        reorderData: List<Reorder>,
        tracksToDelete: ArrayList<Int>
    ) {
        // Failures in the local refresh or the remote update are swallowed and do not stop the
        // reorder below; a local failure also skips the remote update in the same block.
        runCatching {
            playlistLocalDataSource.refreshCurrentPlaylist(playlist)
            playlistRemoteDataSource.updatePlaylist(playlist)
        }
        runCatching {
            // An empty reorder list returns normally, so the removal below still runs. Any error
            // from the removal, including ConnectivityError, is swallowed by its runCatching.
            reorderPlaylistTasks(playlist, reorderData.toTypedArray())
        }.onSuccess {
            // Tasks are only removed once the reorder went through
            runCatching {
                removePlaylistTasks(playlist, tracksToDelete.toIntArray())
            }
        }
    }

    override suspend fun updatePlaylistViewOnly(playlistId: String, viewOnly: Boolean): PlaylistEntity? {
        return withContext(dispatcher) {
            // A null answer from the remote source gives null instead of a mapped entity.
            playlistRemoteDataSource.updatePlaylistViewOnly(playlistId, viewOnly)?.let(PlaylistEntity::asPlaylistEntity)
        }
    }

    override suspend fun sharePlaylist(playlistId: String, public: Boolean) =
        PlaylistEntity.asPlaylistEntity(
            playlistRemoteDataSource.sharePlaylist(playlistId, public)
        )

    override suspend fun assetPlaylistExists(playlistId: String) {
        withContext(dispatcher) {
            // Only records the id in setlistDataStore as opened; neither data source is consulted.
            setlistDataStore.markAsOpened(playlistId)
        }
    }

    override fun updatePlaylistTask(taskId: String, taskChanges: TaskChanges) {
        // Fire-and-forget on the scope's context; a failure is not reported to the caller.
        repositoryScope.launch {
            playlistLocalDataSource.updateTask(taskId, taskChanges)
        }
    }

    override suspend fun addTaskToPlaylist(playlistId: String, taskId: String) {
        withContext(dispatcher) {
            // The cached count is raised only after the remote add returns, so a failed add leaves
            // it unchanged.
            playlistRemoteDataSource.addTaskToPlaylist(playlistId, taskId)
            incrementTotalSongs(playlistId)
        }
    }
}
