package ai.moises.data.repository.trackrepository

import ai.moises.data.model.AudioExtension
import ai.moises.data.model.Task
import ai.moises.data.model.TaskTrack
import java.io.File

/**
 * Returns the temporary WAV file of the track, requesting its download when the file does not exist yet.
 */
internal suspend fun TrackRepositoryImpl.fetchTrackOriginalFileOrDownloadWork(task: Task, track: TaskTrack): File? =
    fetchTmpTrackOrDownload(task, track, AudioExtension.WAV)
