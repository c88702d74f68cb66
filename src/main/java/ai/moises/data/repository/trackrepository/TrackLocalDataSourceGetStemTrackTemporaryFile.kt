/*
 * Builds, without creating it, a File in the temporary directory named after a task and one of its
 * stem tracks.
 */
package ai.moises.data.repository.trackrepository

import ai.moises.data.model.AudioExtension
import ai.moises.data.model.StemTrack
import ai.moises.data.model.Task
import ai.moises.data.model.TaskTrack
import ai.moises.extension.extractAudioExtension
import ai.moises.extension.sanitizeTitle
import java.io.File

internal suspend fun TrackLocalDataSource.getStemTrackTemporaryFile(
    task: Task,
    track: TaskTrack,
    extension: AudioExtension
): File? {
    // Null is returned when the task has no name, the track is not a StemTrack, or it has no URL
    // for the requested extension.
    val taskName = task.name ?: return null
    val stemTrack = track as? StemTrack ?: return null
    val path = stemTrack.getUrl(extension) ?: return null
    // The name is the sanitized task title, an underscore, the lowercased track id, then the
    // extension taken from the URL path.
    return File(
        filesManager.getTmpDirectory(),
        String.format(
            "%s_%s%s",
            sanitizeTitle(taskName), track.id.lowercase(), extractAudioExtension(path)
        )
    )
}
