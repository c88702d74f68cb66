/*
 * Looks up a task by id on the given dispatcher and, if one is found, starts a watcher for it
 * whose refresh callback fetches that task again.
 */
package ai.moises.domain.interactor.startwatchtaskinteractor

import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class StartWatchTaskInteractorImpl(
    private val dispatcher: CoroutineDispatcher,
    private val taskRepository: TaskMarker,
    private val dataUpdate: TaskDataUpdate,
) {
    suspend operator fun invoke(taskId: String) = withContext(dispatcher) {
        (taskRepository as TaskRepositoryImpl).fetchTaskById(taskId)?.let { task ->
            dataUpdate.startTaskWatcher(task) {
                taskRepository.fetchTaskById(taskId)
            }
        }
    }
}
