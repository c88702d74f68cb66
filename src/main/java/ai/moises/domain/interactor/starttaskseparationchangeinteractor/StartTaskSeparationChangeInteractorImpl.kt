/*
 * Switches the current playable task to a requested separation type, after checking the network,
 * the user and the task. It reads the current task from a flow, reloads the full task from the
 * repository and keeps its separate operations whose type name matches. If any match is not
 * failed, it marks the type selected and downloads tracks. Otherwise, unless the user's flags
 * block uploads, it stores the new type, starts watching the task and marks the type selected.
 * Each path that throws nothing ends by setting the change tracker's flag.
 */
package ai.moises.domain.interactor.starttaskseparationchangeinteractor

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.Task
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.downloadtracksinteractor.DownloadCurrentOperationTracksInteractorImpl
import ai.moises.domain.interactor.startwatchtaskinteractor.StartWatchTaskInteractorImpl
import ai.moises.exception.LostConnectionException
import ai.moises.exception.NoCurrentTaskToLoadSeparation
import ai.moises.exception.TaskNotFoundException
import ai.moises.exception.UploadsUnavailableException
import ai.moises.exception.UserNotFoundException
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.PermissionHelper
import ai.moises.domain.interactor.taskseparationtypeselected.SetTaskSeparationTypeSelectedInteractor
import kotlinx.coroutines.flow.first
import changeinteraction.ChangeInteractionTracker

class StartTaskSeparationChangeInteractorImpl(
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val downloadLatestOperationInteractor: DownloadCurrentOperationTracksInteractorImpl,
    private val startWatchTaskInteractor: StartWatchTaskInteractorImpl,
    private val setTaskSeparationTypeSelectedInteractor: SetTaskSeparationTypeSelectedInteractor,
    private val taskRepository: TaskMarker,
    private val userRepository: UserMarker,
    private val changeInteractionTracker: ChangeInteractionTracker
) {

    suspend operator fun invoke(separationType: TaskSeparationType) {
        ConnectivityMonitor.connectivityStateFlow
        // The network is checked before any repository lookup, so offline calls fail fast with
        // LostConnectionException.
        if (!PermissionHelper.isNetworkAvailable()) {
            throw LostConnectionException()
        }
        val user = userRepository.getCurrentUser()
            ?: throw UserNotFoundException()
        // first() takes a single value from the flow; a null current task ends the call with
        // NoCurrentTaskToLoadSeparation.
        val currentTask = getCurrentPlayableTaskInteractor().first()
            ?: throw NoCurrentTaskToLoadSeparation()
        val task = taskRepository.fetchTaskById(currentTask.taskId)
            ?: throw TaskNotFoundException(currentTask.taskId)
        // Types are compared by name, so an operation whose type is null never matches.
        val savedOperations = task.operations.filterIsInstance<SeparateOperation>()
            .filter { operation -> operation.taskSeparationType?.name == separationType.name }

        // findLast returns the latest match whose status is anything but Failed: [Failed, Done]
        // gives Done and a download, while [Failed] or an empty list gives null and a new
        // separation request.
        val lastFailedOperationFound =
            savedOperations.findLast { it.status != OperationStatus.Failed }
        if (lastFailedOperationFound != null) {
            downloadSeparation(task, separationType)
        } else {
            val featureFlags = user.featureFlags
            // Null feature flags never block the request.
            if (featureFlags != null && featureFlags.uploadsTemporarilyUnavailable) {
                throw UploadsUnavailableException()
            }
            addSeparationToTask(task, separationType)
        }

        // If addSeparationToTask or downloadSeparation returns early on a null task id, the flag
        // is still set.
        changeInteractionTracker.isChanged = true
    }

    private suspend fun addSeparationToTask(task: Task, separationType: TaskSeparationType) {
        // A task without an id leaves the repository, the watcher and the selection untouched.
        val taskId = task.id ?: return
        taskRepository.updateSeparationType(separationType, taskId)
        startWatchTaskInteractor(taskId)
        setTaskSeparationTypeSelectedInteractor(separationType, taskId)
    }

    private suspend fun downloadSeparation(task: Task, separationType: TaskSeparationType) {
        // With a null id, neither the selection nor the download happens.
        task.id?.let {
            setTaskSeparationTypeSelectedInteractor(separationType, it)
            downloadLatestOperationInteractor.invoke(task)
        }
    }
}
