/*
 * Builds the songs-list row model for a task from its current separate operation, its download
 * state and whether its tracks are cached. A status is chosen first: a running download, then
 * fully cached tracks as success, then the operation's own status. That status then selects the
 * subtitle text passed to TaskItem.
 */
package ai.moises.domain.interactor.gettaskiteminteractor

import ai.moises.data.model.Task
import ai.moises.data.model.TaskStatus
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import ai.moises.download.TaskDownloadState
import ai.moises.ui.songslist.TaskItem
import resources.ResourceProvider

class GetTaskItemInteractorImpl internal constructor(
    private val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl,
    private val trackRepository: TrackRepositoryImpl,
    private val resourceProvider: ResourceProvider
) {
    suspend fun parseTaskToTaskItem(
        task: Task,
        downloadState: TaskDownloadState?
    ): TaskItem = with(task) {
        // May return null, which leaves both flags false and the status null.
        val currentOperation = getCurrentTaskOperationInteractor(
            this.id,
            this.operations,
            SeparateOperation::class,
        )

        // The operation is downloading when its own tracks' download state is running
        val operationId = currentOperation?.id
        val completedDownload = currentOperation != null &&
                operationId != null &&
                downloadState != null &&
                downloadState.copy(
                    tracksDownloadStates = downloadState.tracksDownloadStates.filter {
                        operationId == it.operationId
                    }
                ).status.isRunning == true

        // While downloading, takeIf turns the list into null, making this false. An empty track
        // list makes all() true, and a null list gives false.
        val allLoadedByOperation = currentOperation?.tracksList?.takeIf { !completedDownload }
            ?.all { trackRepository.getIsTrackCached(it) } == true

        // A running download wins even when every track is cached. For example, three cached
        // tracks with no running download give SUCCESS.
        val status = when {
            completedDownload -> TaskStatus.DOWNLOADING
            allLoadedByOperation -> TaskStatus.SUCCESS
            currentOperation != null -> currentOperation.status?.asTaskStatus()
            else -> null
        }

        val type = currentOperation?.taskSeparationType

        TaskItem(
            id,
            taskId,
            name,
            this,
            status,
            type,
            this.playlistsIds,
            allLoadedByOperation,
            this.isOwner,
            this.isRecord,
            downloadState,
            when (status) {
                TaskStatus.FAILED -> resourceProvider.getText(2132018869).toString()
                TaskStatus.QUEUED -> resourceProvider.getText(2132018871).toString()
                TaskStatus.IN_PROGRESS -> resourceProvider.getText(2132018870).toString()
                TaskStatus.DOWNLOADING -> resourceProvider.getText(2132017899).toString()

                else -> currentOperation?.tracksList?.let {
                    // The track count indexes the resource list. A count past its end gives no
                    // resource and therefore an empty subtitle.
                    TaskItemResourceIds.resourceIds.getOrNull(it.size)
                        ?.let { resourceId ->
                            buildString {
                                append(resourceProvider.getText(resourceId))
                                // The Hi-Fi suffix is appended only after the count text, so it
                                // never appears without it.
                                if (currentOperation.taskSeparationType
                                        ?.isHiFi() == true
                                ) append(" ").append("(Hi-Fi)")
                            }
                        }
                } ?: ""
            }
        )
    }
}
