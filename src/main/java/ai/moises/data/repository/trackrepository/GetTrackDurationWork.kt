package ai.moises.data.repository.trackrepository

import ai.moises.data.model.TaskTrack
import kotlinx.coroutines.withContext

/**
 * Returns the duration of the provided [track].
 */
internal suspend fun TrackRepositoryImpl.getTrackDurationWork(track: TaskTrack) = withContext(localDataSource.dispatcher) {
    // Switches to the local data source dispatcher before reading the duration.
    localDataSource.getTrackDuration(track)
}
