/*
 * Filters a task's tracks by their current download states and drops each track whose state for
 * its type is not SUCCESS.
 */
package ai.moises.data.repository.trackrepository

import ai.moises.data.model.TaskTrack
import ai.moises.download.DownloadStatus
import java.util.concurrent.CopyOnWriteArrayList

internal fun TrackRepositoryImpl.removeDownloadingTracksWork(tracks: List<TaskTrack>, taskId: String): CopyOnWriteArrayList<TaskTrack> {
    // The removals go to this copy, so the caller's list stays unchanged.
    val tracksList = CopyOnWriteArrayList(tracks)
    // With no flow, no state for the task, or no state for a track's type, that track is kept; for
    // example, with vocals SUCCESS and drums still downloading, only vocals remains.
    getDownloadFlow()?.let {
        it.value
    }?.firstOrNull { taskDownloadState ->
        taskDownloadState.taskId == taskId
    }?.run { tracksDownloadStates }?.run {
        tracks.forEach { taskTrack ->
            this.firstOrNull { trackDownloadState ->
                trackDownloadState.trackType == taskTrack.type
            }?.run {
                if (this.status != DownloadStatus.SUCCESS) {
                    tracksList.remove(taskTrack)
                }
            }
        }
    }
    return tracksList
}
