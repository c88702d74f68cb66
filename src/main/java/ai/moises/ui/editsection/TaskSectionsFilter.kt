/*
 * Passes a playable task's operations list downstream only when the task belongs to the expected
 * taskId. A null task, another task or null operations emit nothing.
 */
package ai.moises.ui.editsection

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

internal class TaskSectionsFilter(
    private val upstream: FlowCollector<List<*>>,
    private val taskId: String?
) : FlowCollector<PlayableTask?> {
    override suspend fun emit(playableTask: PlayableTask?) {
        var task = playableTask
        var operations: List<*>? = null
        // If both the expected taskId and the task's taskId are null, the task still passes this
        // check.
        if (task?.taskId != taskId) {
            task = null
        }
        if (task != null) {
            operations = task.operations
        }
        if (operations != null) {
            this.upstream.emit(operations)
        }
    }
}
