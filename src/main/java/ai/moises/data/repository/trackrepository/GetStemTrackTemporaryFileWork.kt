/*
 * Looks up the temporary file of a task's track in the given audio extension, running the lookup
 * on the local data source's dispatcher.
 */
package ai.moises.data.repository.trackrepository

import ai.moises.data.model.AudioExtension
import ai.moises.data.model.Task
import ai.moises.data.model.TaskTrack
import java.io.File
import kotlinx.coroutines.withContext

internal suspend fun TrackRepositoryImpl.getStemTrackTemporaryFileWork(
    task: Task,
    track: TaskTrack,
    extension: AudioExtension
): File? = withContext(localDataSource.dispatcher) {
    localDataSource.getStemTrackTemporaryFile(task, track, extension)
}
