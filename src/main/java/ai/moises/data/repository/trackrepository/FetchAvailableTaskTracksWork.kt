package ai.moises.data.repository.trackrepository

import ai.moises.data.model.TaskTrack
import kotlinx.coroutines.withContext

/**
 * Returns null if track files is not cached locally.
 * Requests a download of the tracks when no track with file is available.
 * Otherwise returns the tracks with file, leaving out those whose download has not succeeded.
 */
internal suspend fun TrackRepositoryImpl.fetchAvailableTaskTracksWork(
    tracks: List<TaskTrack>,
    taskId: String,
    isFromUser: Boolean,
    isNotificable: Boolean
): List<TaskTrack>? {
    val tracksWithFiles = withContext(localDataSource.dispatcher) {
        localDataSource.getStemTracksWithFilesIfAllCachedOrNull(tracks)
    }
    // Null and empty both request downloads of all given tracks, yet an empty list is returned as
    // empty, not null.
    if (tracksWithFiles.isNullOrEmpty()) {
        enqueueTrackDownloads(taskId, tracks, isFromUser)
    }
    return tracksWithFiles?.let {
        withContext(dispatcher) {
            removeDownloadingTracksWork(it, taskId)
        }
    }
}
