/*
 * Links a task to a playlist on the server and stores the returned link locally. It keeps the
 * playlist's song count in step and returns whether linking succeeded.
 */
package ai.moises.data.repository.playlistrepository

import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.ConnectivityStateHolder

suspend fun PlaylistRepositoryImpl.addTaskToPlaylistBody(playlistId: String, taskId: String): Boolean {
    ConnectivityStateHolder.connectivityStateFlow
    // Throws ConnectivityError before anything changes when no network is available.
    if (!ConnectivityMonitor.isNetworkAvailable) {
        throw ConnectivityError()
    }
    // A failed increment doesn't abort the link attempt. It only decides whether a rollback runs
    // later.
    val totalCountIncremented = try {
        incrementTotalSongs(playlistId)
        true
    } catch (e: Throwable) {
        false
    }

    val playlistLinked = try {
        // A null response still counts as linked, but nothing is stored locally.
        remoteDataSource.playlistRemoteService.addTaskToPlaylist(playlistId, taskId)?.let {
            localDataSource.insertPlaylistTask(playlistId, it)
        }
        true
    } catch (e: Throwable) {
        false
    }
    // Roll back the song count when the task could not be linked
    if (!playlistLinked) {
        // There is nothing to undo when the increment itself failed.
        if (!totalCountIncremented) return false
        try {
            decrementTotalSongs(playlistId)
        } catch (e: Throwable) {
            // a failed rollback is ignored
        }
        return false
    }
    forceCacheOfCurrentPlaylistTasksFirstPage()
    return true
}
