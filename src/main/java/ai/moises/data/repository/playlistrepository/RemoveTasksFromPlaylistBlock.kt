/*
 * Removes several tasks from a playlist at once and keeps the stored song count in step.
 * reorderState is stopped for the duration and set to paused when the work ends. The count is
 * lowered up front, and then each removal runs as an async child of the given scope. If a failure
 * is found, the count is rewritten from the successful results and the failure is rethrown.
 */
package ai.moises.data.repository.playlistrepository

import ai.moises.data.PausedSession
import ai.moises.data.StoppedSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive

internal class RemoveTasksFromPlaylistBlock(
    private val repository: PlaylistRepositoryImpl,
    private val playlistId: String,
    private val totalSongs: Int,
    private val playlistTaskIds: Array<String>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        repository.reorderState.value = StoppedSession.instance
        // For example, 10 songs and 3 ids give 7. The value is not clamped.
        val newTotalSongs: Int = totalSongs - playlistTaskIds.size

        runCatching {
            // A failure to update the count is ignored. The removals still proceed.
            repository.updatePlaylistSongCount(
                playlistId = playlistId,
                songCount = newTotalSongs,
            )
        }

        val results = runCatching {
            playlistTaskIds.map { id ->
                scope.ensureActive()
                scope.async {
                    runCatching {
                        RemoveTaskFromPlaylistBlock(
                            repository = repository,
                            playlistTaskId = id
                        ).invoke()
                    }
                }
            }.awaitAll()
        }

        // A failure of the whole batch takes precedence. Otherwise the first failed result, in id
        // order, is used.
        val failure = results.exceptionOrNull()
            ?: results.getOrNull()?.firstNotNullOfOrNull { it.exceptionOrNull() }
        if (failure != null) {
            // With no per-task results, the count reverts to totalSongs. For example, 10 songs
            // with 2 of 3 results successful gives 8.
            val removedCount = results.getOrNull()?.count { it.isSuccess } ?: 0
            runCatching {
                repository.updatePlaylistSongCount(
                    playlistId = playlistId,
                    songCount = totalSongs - removedCount,
                )
            }
            repository.reorderState.value = PausedSession.instance
            throw failure
        }

        repository.reorderState.value = PausedSession.instance
    }
}
