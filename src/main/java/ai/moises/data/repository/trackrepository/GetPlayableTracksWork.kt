package ai.moises.data.repository.trackrepository

import ai.moises.data.model.TaskTrack
import kotlinx.coroutines.withContext

/**
 * Returns null if track files is not cached locally.
 * Otherwise returns the list of tracks with file.
 */
internal suspend fun TrackRepositoryImpl.getPlayableTracksWork(
    tracks: List<TaskTrack>
): List<TaskTrack>? = withContext(localDataSource.dispatcher) {
    // Unlike fetchAvailableTaskTracksWork, this never queues downloads nor drops tracks still
    // downloading.
    localDataSource.getStemTracksWithFilesIfAllCachedOrNull(tracks)
}
