/*
 * Resolves a track's temporary file for an extension and, when asked, queues its download on the
 * secondary downloader. The path is returned whether or not the file exists yet, so the caller may
 * get a file that is still downloading.
 */
package ai.moises.data.repository.trackrepository

import ai.moises.data.model.AudioExtension
import ai.moises.data.model.StemTrack
import ai.moises.data.model.Task
import ai.moises.data.model.TaskTrack
import ai.moises.download.TrackDownloadRequest
import ai.moises.download.TracksDownloadManagerImpl
import java.io.File
import kotlinx.coroutines.withContext

internal suspend fun TrackRepositoryImpl.fetchTmpTrackOrDownloadWork(
    task: Task,
    track: TaskTrack,
    extension: AudioExtension,
    shouldDownload: Boolean
): File? {
    val file = withContext(dispatcher) {
        getStemTrackTemporaryFileWork(task, track, extension)
    }
    // A null path makes the comparison false, so a download is queued only for a resolved path
    // with no file at it.
    if (shouldDownload && file?.exists() == false) {
        // Without a URL for this extension, no download is queued.
        val taskId = task.id
        val specifications = (track as? StemTrack)?.getUrl(extension) ?: return file
        (remoteDataSource.value as TracksDownloadManagerImpl).secondaryTrackDownloader.downloadTracks(
            listOf(TrackDownloadRequest(taskId, track, specifications, file, isTemporary = true)),
            true
        )
    }
    // Returned as resolved; queuing the download does not change or wait for the file.
    return file
}
