package ai.moises.domain.interactor.tasklisting

import ai.moises.download.TaskDownloadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector which filters out any tasks whose list of track download states is empty.
 */
internal class TaskListFilterCollector(
    private val downstream: FlowCollector<List<TaskDownloadState>>,
    private val taskListInteractor: TaskListInteractorImpl
) :
    FlowCollector<List<TaskDownloadState>> {

    /**
     * Drops tasks with no track download states. An empty result is still emitted downstream, so
     * collectors see an empty list rather than nothing.
     */
    override suspend fun emit(value: List<TaskDownloadState>) {
        val filteredTasks = value.filter { it.tracksDownloadStates.isNotEmpty() }
        downstream.emit(filteredTasks)
    }
}
