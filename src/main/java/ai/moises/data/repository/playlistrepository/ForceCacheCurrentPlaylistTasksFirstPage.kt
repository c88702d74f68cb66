package ai.moises.data.repository.playlistrepository

import ai.moises.data.DataFetchStrategy

// Loads the first page of the current playlist's tasks from the remote source; failures are ignored.
private suspend fun PlaylistRepositoryImpl.forceCacheCurrentPlaylistTasksFirstPage() {
    runCatching {
        // With no current playlist, this return exits the function without a remote call.
        val playlistId = getCurrentPlaylistId() ?: return
        remoteDataSource.getPlaylistTasks(playlistId, 50, DataFetchStrategy.RemoteFirst)
    }
}
