/*
 * Works out a task's displayed status from its current separate operation and from its entry in
 * the track repository's download flow. The operation's status is mapped first. An unfinished
 * download for the same task then replaces that status with DOWNLOADING. Metronome tracks are
 * filtered out of the download state unless the caller asks to show them.
 */
package ai.moises.domain.interactor.gettaskstatusinteractor

import ai.moises.data.model.Task
import ai.moises.data.model.TaskStatus
import ai.moises.data.model.TrackType
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl

class GetTaskStatusInteractorImpl internal constructor(
    private val trackRepository: TrackRepositoryImpl,
    private val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl
) {
    suspend operator fun invoke(task: Task, showMetronomeTrack: Boolean): TaskStatus? {
        val separateOperation = getCurrentTaskOperationInteractor(
            taskId = task.taskId ?: "",
            operations = task.operations,
            operationType = SeparateOperation::class
        )
        val downloadState = trackRepository.getDownloadFlow()
            ?.value
            ?.firstOrNull { it.taskId == task.taskId }
            ?.let { taskDownloadState ->
                taskDownloadState.copy(
                    tracksDownloadStates =
                        if (!showMetronomeTrack) {
                            taskDownloadState.tracksDownloadStates.filter { it.trackType != TrackType.Metronome }
                        } else {
                            taskDownloadState.tracksDownloadStates
                        }
                )
            }
        var status = separateOperation?.status?.asTaskStatus()

        // Comparing with false means a missing download entry or a null status keeps the operation
        // status; only a known non-terminal download overrides it.
        if (downloadState?.status?.isTerminal == false) {
            status = TaskStatus.DOWNLOADING
        }

        return status
    }
}
