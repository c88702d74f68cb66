package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistDTO
import kotlinx.coroutines.flow.Flow

/**
 * Collects [cacheFlow] and forwards every emitted value to [uploadsFlow].
 *
 * If collecting fails, [uploadsFlow] is reset to `null`.
 */
internal suspend fun PlaylistRepositoryImpl.updatePlaylistsCacheFlow(
    cacheFlow: Flow<PlaylistDTO?>
) {
    try {
        // Values are dropped while uploadsFlow is null; this suspends until cacheFlow completes or
        // throws.
        cacheFlow.collect { uploadsFlow?.emit(it) }
    } catch (ex: Exception) {
        // Any exception clears uploadsFlow, including the cancellation of the collecting
        // coroutine.
        uploadsFlow = null
    }
}
