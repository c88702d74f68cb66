/*
 * Fetches the local copy of a track on the local dispatcher, returning it only when it is a
 * TaskTrack that has a file attached.
 */
package ai.moises.data.repository.trackrepository

import ai.moises.data.model.TaskTrack
import kotlinx.coroutines.withContext

internal suspend fun TrackRepositoryImpl.getStemTrackWithFileIfExistsWork(track: TaskTrack): TaskTrack? {
    val trackWithFile = withContext(localDataSource.dispatcher) {
        localDataSource.getLocalTrackWithFileIfExists(track)
    }
    return (trackWithFile as? TaskTrack)?.takeIf { it.file != null }
}
