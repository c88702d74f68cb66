package ai.moises.domain.interactor.getupdatedtasksinteractor

import ai.moises.data.datainterceptor.task.HandlePendingTasksInterceptor
import ai.moises.data.model.Task
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.gettaskiteminteractor.GetTaskItemInteractorImpl
import ai.moises.domain.interactor.taskoffloadinteractor.TaskOffloadInteractorImpl
import ai.moises.ui.songslist.TaskItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/**
 * Transforms the raw Task list into a TaskItem list, combined with the
 * download states and the task offload state.
 */
class GetUpdatedTasksInteractorImpl internal constructor(
    private val trackRepository: TrackRepositoryImpl,
    private val taskDataInterceptor: HandlePendingTasksInterceptor,
    private val taskOffloadInteractor: TaskOffloadInteractorImpl,
    private val getTaskItemInteractor: GetTaskItemInteractorImpl
) {

    /**
     * Limits how many tasks are turned into task items at the same time.
     */
    private val mutex = Semaphore(25)

    /**
     * Every emission from any of the three flows rebuilds the whole list; the offload state value
     * is unused and only triggers a rebuild.
     */
    fun createTaskListFlow(rawTasks: Flow<List<Task>>): Flow<List<TaskItem>> =
        combine(
            rawTasks,
            // Falls back to one empty list when the repository has no download flow.
            trackRepository.getDownloadFlow() ?: flow { emit(emptyList()) },
            taskOffloadInteractor.stateFlow
        ) { tasks, downloads, _ ->
            taskDataInterceptor.intercept(tasks)
            withContext(Dispatchers.IO) {
                // awaitAll returns results in the order of tasks; if one parse fails, the others
                // are cancelled and the error propagates.
                tasks.map { task ->
                    async {
                        // At most 25 parses run at once across all rebuilds, since the semaphore
                        // is shared.
                        mutex.withPermit {
                            // The first download matching the task id wins; a task without one
                            // gets null.
                            val download = downloads.firstOrNull { it.taskId == task.taskId }
                            getTaskItemInteractor.parseTaskToTaskItem(task, download)
                        }
                    }
                }.awaitAll()
            }
        }

    /** The form the songs list calls: the task items of [rawTasks]. */
    operator fun invoke(rawTasks: Flow<List<Task>>): Flow<List<TaskItem>> = createTaskListFlow(rawTasks)
}
