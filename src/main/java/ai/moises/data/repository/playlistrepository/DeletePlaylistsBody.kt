/*
 * Deletes all given playlists concurrently and returns one Result per id, in input order.
 */
package ai.moises.data.repository.playlistrepository

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun PlaylistRepositoryImpl.deletePlaylistsBody(playlistIds: Array<out String>): List<Result<Unit>> {
    return coroutineScope {
        // Each failure is held in its own Result, so it doesn't cancel the other deletions.
        playlistIds.map { id ->
            async { deletePlaylistResult(id) }
        }.awaitAll()
    }
}
