package ai.moises.domain.interactor.migratetaskinteractor

import ai.moises.data.model.TaskTrack
import ai.moises.data.model.TrackKey
import ai.moises.data.model.operations.MetronomeOperation
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractorImpl
import ai.moises.exception.EmptyFileListException
import ai.moises.exception.TaskNotFoundException
import ai.moises.extension.extractAudioExtension
import ai.moises.extension.deleteIfExists
import ai.moises.extension.toTrackKey
import ai.moises.utils.AppFilesManager
import ai.moises.domain.interactor.getistaskmigratedinteractor.GetIsTaskMigratedInteractor
import trackcache.TrackCacheStateManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class MigrateTaskInteractorImpl internal constructor(
    private val filesManager: AppFilesManager,
    private val getIsTaskMigratedInteractor: GetIsTaskMigratedInteractor,
    private val trackCacheStateManager: TrackCacheStateManager,
    private val getTaskByIdInteractor: GetTaskByIdInteractorImpl
) {

    suspend operator fun invoke(taskId: String) {
        try {
            // Tasks already migrated return early, so calling this again does nothing.
            if (getIsTaskMigratedInteractor(taskId)) {
                return
            }

            val task = getTaskByIdInteractor(taskId, null) ?: throw TaskNotFoundException(taskId)
            // With no music directory nothing is moved, deleted or invalidated.
            val taskDirectory = filesManager.musicDirectory?.let { File(it, taskId) }

            taskDirectory?.let { directory ->
                val trackKey = TrackKey(taskId)
                trackCacheStateManager.invalidate(trackKey)

                // Move the metronome tracks into their operation directory.
                task.operations.filterIsInstance<MetronomeOperation>()
                    .firstOrNull()?.let { metronomeOperation ->
                        metronomeOperation.metronomeTracks?.let { metronomeTracks ->
                            moveTracks(directory, metronomeOperation, metronomeTracks)
                        }
                    }

                // Move the split tracks into their operation directory.
                task.operations.filterIsInstance<SeparateOperation>().firstOrNull()?.let { separateOperation ->
                    separateOperation.tracksList?.let { tracksList ->
                        moveTracks(directory, separateOperation, tracksList)
                    }
                }

                // Delete the files left in the task directory.
                directory.listFiles()?.let { fileList ->
                    fileList
                        .filter(File::isFile)
                        .forEach(File::deleteIfExists)
                }
            }
        } catch (throwable: Throwable) {
            // Matches exact classes only: these two and cancellation reach the caller, while subclasses
            // and all other errors are recorded and swallowed, so a half-done migration ends quietly.
            if (throwable is CancellationException) {
                throw throwable
            }
            if (throwable::class in arrayOf(TaskNotFoundException::class, EmptyFileListException::class)) {
                throw throwable
            }
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    private fun moveTracks(taskDirectory: File, operation: Operation, tracks: List<TaskTrack>) {
        // The result of mkdir is ignored, so an existing directory is reused.
        val operationDirectory = File(taskDirectory, operation.id).also(File::mkdir)
        tracks.forEach { taskTrack ->
            val originalFileName = "${taskTrack.name}${extractAudioExtension(taskTrack.name2)}"
            // A track whose file is absent yields null, and its cache entry is then updated with
            // null.
            val maybeOriginalFile: File? = File(taskDirectory, originalFileName).takeIf(File::exists)
            val maybeNewFile = maybeOriginalFile?.let { file ->
                File(operationDirectory, originalFileName).also { targetFile ->
                    file.copyTo(targetFile, overwrite = true)
                    // The source is deleted only after copyTo succeeds; a target left by an
                    // earlier attempt is overwritten by the original.
                    file.delete()
                }
            }

            // Update the cached file of each track, now within the operation directory.
            val trackKey = taskTrack.toTrackKey()
            trackCacheStateManager.updateCachedFile(trackKey, maybeNewFile)
        }
    }
}
