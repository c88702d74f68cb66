package ai.moises.data.repository.trackrepository

import ai.moises.data.model.TaskTrack
import kotlinx.coroutines.withContext

internal suspend fun TrackRepositoryImpl.getStemTrackWithFileOrDownloadWork(
    track: TaskTrack,
    taskId: String,
    isFromUser: Boolean,
    isNotificable: Boolean
): TaskTrack? {
    val localTrack = withContext(localDataSource.dispatcher) {
        localDataSource.getLocalTrackWithFileIfExists(track)
    } as? TaskTrack
    val trackFile = localTrack?.takeIf { it.file != null }
    // With no local file attached, a download of just this track is queued and null is returned.
    if (trackFile == null) {
        enqueueTrackDownloads(taskId, listOf(track), isFromUser)
    }
    return trackFile
}
