package trackpaths

import ai.moises.data.model.TaskTrack
import ai.moises.extension.extractAudioExtension
import ai.moises.utils.FilesManager
import java.io.File

/**
 * Where a task's track is stored: the tracks directory, a folder per task and per operation, and
 * the track's id with the extension of its play URL. Downloads write there and lookups read there.
 */
internal class TaskTrackPathProvider(val filesManager: FilesManager) {
    fun getTrackFile(track: TaskTrack): File? = filesManager.tracksDirectory?.let { File(it, getTrackFileName(track)) }

    companion object {
        fun getTrackFileName(track: TaskTrack): String =
            "${track.taskId}/${track.operationId}/${track.id.lowercase()}${extractAudioExtension(track.playUrl)}"
    }
}
