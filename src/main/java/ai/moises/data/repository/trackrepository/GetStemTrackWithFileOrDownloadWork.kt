package ai.moises.data.repository.trackrepository

import ai.moises.data.model.TaskTrack
import kotlinx.coroutines.withContext

internal suspend fun TrackRepositoryImpl.getStemTrackWithFileOrDownloadWork(
    track: TaskTrack,
    taskId: String,
    shouldDownload: Boolean,
    isNotificable: Boolean
): TaskTrack? {
    val localTrack = withContext(localDataSource.dispatcher) {
        localDataSource.getLocalTrackWithFileIfExists(track)
    } as? TaskTrack
    val trackFile = localTrack?.takeIf { it.file != null }
    // With no local file attached, null is returned and, if shouldDownload, just this track is queued.
    if (trackFile == null && shouldDownload) {
        enqueueTrackDownloads(taskId, listOf(track), true)
    }
    return trackFile
}
