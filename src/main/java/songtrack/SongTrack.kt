package songtrack

import ai.moises.data.model.TaskTrack
import ai.moises.utils.FilesManager
import app.support.AppSupport
import trackpaths.TaskTrackPathProvider
import java.io.File

/** Finds a task track's downloaded file, if it is on disk. */
internal class SongTrack(
    private val taskTrackPathProvider: TaskTrackPathProvider,
    systemClockProvider: AppSupport,
    val filesManager: FilesManager,
) {
    fun getIfExistsOrNull(track: TaskTrack): File? = taskTrackPathProvider.getTrackFile(track)?.takeIf { it.exists() }
}
