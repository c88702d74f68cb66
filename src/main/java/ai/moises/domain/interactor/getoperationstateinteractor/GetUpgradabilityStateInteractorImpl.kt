/*
 * Publishes whether any operation of the current playable task has a running track download, as a
 * DownloadPhase state. The current task is read once when collection starts, and later task
 * changes are not followed. The repository's download states are then watched, and each update is
 * reduced to started or idle.
 */
package ai.moises.domain.interactor.getoperationstateinteractor

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.data.DownloadPhase
import ai.moises.data.model.operations.Operation
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.getisoperationcachedinteractor.OperationCachedChecker
import ai.moises.download.TaskDownloadState
import ai.moises.domain.interactor.taskseparationtypeselected.GetTaskSeparationTypeSelectedInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class GetUpgradabilityStateInteractorImpl internal constructor(
    val dispatcher: CoroutineDispatcher,
    internal val trackRepository: TrackRepositoryImpl,
    val taskRepository: TaskMarker,
    val getIsOperationCachedInteractor: OperationCachedChecker,
    val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    val getTaskSeparationTypeSelectedInteractor: GetTaskSeparationTypeSelectedInteractor,
) {

    /**
     * With no current task the flow completes without emitting, so subscribers keep the initial
     * idle value.
     */
    operator fun invoke(): StateFlow<DownloadPhase> = flow {
        val currentPlayableTask = getCurrentPlayableTaskInteractor().first() ?: return@flow
        trackRepository
            .getDownloadFlow()
            .map { downloadStates -> downloadStates.firstOrNull { it.taskId == currentPlayableTask.taskId } }
            .collect { taskDownloads ->
                val isRunning = currentPlayableTask.operations.any { operation ->
                    isOperationRunning(taskDownloads, operation)
                }
                // Example: if the task has operations A and B and only A's track is running, any()
                // is true and started is emitted.
                emit(if (isRunning) DownloadPhase.started else DownloadPhase.idle)
            }
    }.stateIn(CoroutineScope(dispatcher), SharingStarted.WhileSubscribed(), DownloadPhase.idle)

    /**
     * A null download state or a null track list makes the comparison with true fail, so the
     * result is false rather than null.
     */
    private fun isOperationRunning(
        taskDownloadState: TaskDownloadState?,
        operation: Operation,
    ): Boolean = taskDownloadState?.tracksDownloadStates?.any {
        it.operationId == operation.id && it.status.isRunning
    } == true
}
