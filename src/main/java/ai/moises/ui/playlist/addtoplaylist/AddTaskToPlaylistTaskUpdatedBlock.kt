/*
 * Collects the repository's flow for this task into a DispatchCollector bound to this view model.
 * The flow is keyed by both taskId and task.id, and the call suspends until the flow ends or the
 * coroutine is cancelled.
 */
package ai.moises.ui.playlist.addtoplaylist

import ai.moises.auth.authmanager.DispatchCollector
import ai.moises.data.model.Task
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl

internal suspend fun AddTaskToPlaylistViewModel.taskUpdatedBlock(
    taskId: String,
    task: Task
) {
    (taskRepository as TaskRepositoryImpl).getTaskAsFlow(taskId, task.id)
        .collect(DispatchCollector(this, 17))
}
