/*
 * Requests lyrics for a task from the vocals track of its current separate operation, then starts
 * watching the task. The task is loaded from the repository, its current separate operation is
 * resolved through the current-operation interactor, and the first vocals track found supplies the
 * URL. A missing task, operation or track throws before the request, so nothing is requested or
 * watched in that case.
 */
package ai.moises.domain.interactor.startlyricsoperationinteractor

import ai.moises.data.model.LyricsLanguage
import ai.moises.data.model.Task
import ai.moises.data.model.TrackRole
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import ai.moises.domain.interactor.startwatchtaskinteractor.StartWatchTaskInteractorImpl
import ai.moises.exception.OperationNotFoundException
import ai.moises.exception.TaskNotFoundException
import ai.moises.exception.TrackNotFoundException

internal class StartLyricsOperationInteractorImpl(
    private val taskRepository: TaskMarker,
    private val startWatchTaskInteractor: StartWatchTaskInteractorImpl,
    private val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl,
) {

    suspend fun startLyricsProcessing(taskId: String) {
        val vocalsUrl = getVocalsTrackUrl(taskId)
        taskRepository.requestLyrics(
            taskId = taskId,
            language = autoDetectLanguage,
            vocalsUrl = vocalsUrl
        )
        // Runs only after requestLyrics returns without throwing.
        startWatchTaskInteractor(taskId)
    }

    /**
     * Throws OperationNotFoundException when the interactor finds no current separate operation
     * among the task's operations.
     */
    private suspend fun getCurrentSeparateOperation(task: Task): SeparateOperation {
        return getCurrentTaskOperationInteractor(
            taskId = task.id.orEmpty(),
            operations = task.operations,
            operationType = SeparateOperation::class
        ) ?: throw OperationNotFoundException(task.id.orEmpty(), SeparateOperation::class)
    }

    private suspend fun getTask(taskId: String): Task {
        return taskRepository.getTaskById(taskId, null) ?: throw TaskNotFoundException(taskId = taskId)
    }

    /**
     * When both track lists are null or neither holds a vocals track, TrackNotFoundException is
     * thrown.
     */
    private suspend fun getVocalsTrackUrl(taskId: String): String {
        val separateOperation = getCurrentSeparateOperation(getTask(taskId))

        // Main tracks are searched first, auxiliary tracks only as a fallback.
        val vocalsTrack =
            separateOperation.tracksList?.firstOrNull { it.role == TrackRole.Vocals }
                ?: separateOperation.auxTracksList?.firstOrNull { it.role == TrackRole.Vocals }
                ?: throw TrackNotFoundException(TrackRole.Vocals)

        return vocalsTrack.url
    }

    companion object {
        /**
         * Every request uses this fixed language, so callers never choose one.
         */
        private val autoDetectLanguage = LyricsLanguage(
            "auto-detect",
            "auto-detect",
            ""
        )
    }
}
