/*
 * Picks the id of a song to open from a chord-grid deep link. The user's task list is scanned in
 * order, and the first task whose Separate operations resolve to a current SeparateOperation wins.
 * If none does, the first demo playlist task with SUCCESS status is used, and the hardcoded id is
 * the last resort.
 */
package ai.moises.domain.interactor.getchordgriddeeplinksonginteractor

import ai.moises.data.DataFetchStrategy
import ai.moises.data.model.OperationType
import ai.moises.data.model.TaskStatus
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import ai.moises.domain.interactor.getdemoplaylisttasksinteractor.GetDemoPlaylistTasksInteractorImpl
import kotlinx.coroutines.flow.first

class GetChordGridDeepLinkSongInteractorImpl(
    private val taskRepository: TaskMarker,
    private val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl,
    private val getDemoPlaylistTasksInteractor: GetDemoPlaylistTasksInteractorImpl
) {

    suspend operator fun invoke(): String {
        val failStrategy = DataFetchStrategy.LocalFirst

        val taskListResource = taskRepository.getTasks(
            index = null,
            seed = null,
            searchFilter = null,
            types = null
        )

        val tasks = taskListResource.tasks
        // The demo playlist is read before any user task is checked, and first() takes only its
        // first emission.
        val demoPlaylistTasks = getDemoPlaylistTasksInteractor().first()

        // Falls back to a successful demo playlist song, then to a fixed song id
        return tasks?.firstOrNull { checkIsSuccessfulTask(it.id) }?.id
            ?: demoPlaylistTasks?.firstOrNull { it.status == TaskStatus.SUCCESS }?.id
            ?: "06e83f2d-8c9b-460a-93fc-87aeff5ba0e5"
    }

    /**
     * Returns true only for a non-empty id that has non-empty Separate operations and for which
     * the current-operation interactor returns non-null. The repository is queried on each call,
     * so the scan costs one lookup per task until a match.
     */
    private suspend fun checkIsSuccessfulTask(taskId: String?): Boolean {
        if (taskId.isNullOrEmpty()) {
            return false
        }

        val allowedOperations = listOf(
            OperationType.Separate,
        )

        val operationsBySelectedTag = taskRepository
            .getOperationsOfTypesByTaskId(taskId, allowedOperations)

        if (operationsBySelectedTag.isNullOrEmpty()) {
            return false
        }

        return getCurrentTaskOperationInteractor.invoke(
            taskId,
            operationsBySelectedTag,
            SeparateOperation::class,
        ) != null
    }

}
