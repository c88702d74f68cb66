/*
 * Starts a watcher through the task data update for each task in the list that has an active
 * operation, then passes the same list, unchanged, to the next interceptor in the chain.
 */
package ai.moises.data.datainterceptor.task

import ai.moises.data.dao.MultiTypeHolder
import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.datainterceptor.ChainDataInterceptor
import ai.moises.data.model.Task
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.extension.hasActiveOperation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class HandlePendingTasksInterceptor(
    private val dispatcher: CoroutineDispatcher,
    private val dataUpdate: TaskDataUpdate,
    internal val taskRepository: TaskMarker,
    next: SuccessfullyTasksInterceptor?
) : ChainDataInterceptor<List<Task>>(next) {

    override suspend fun doIntercept(data: List<Task>): List<Task> = withContext(dispatcher) {
        val pendingTasks = data.filter { it.operations.hasActiveOperation() }
        pendingTasks.forEach {
            // The holder wraps the task together with this interceptor, so the watcher is handed
            // the interceptor and its task marker along with the task.
            val taskHolder = MultiTypeHolder(19, it, this@HandlePendingTasksInterceptor)
            dataUpdate.startTaskWatcher(it, taskHolder)
        }
        data
    }
}
