/*
 * Forwards a playable task's operations downstream only when the task matches the given taskId.
 */
package ai.moises.domain.sectionprovider

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

class TaskSectionsFilter(private val downstream: FlowCollector<List<*>>, private val taskId: String) : FlowCollector<PlayableTask?> {

    override suspend fun emit(value: PlayableTask?) {
        // A null task, a different task id or null operations all yield null here, so nothing is
        // emitted.
        val operations = value?.takeIf { it.taskId == taskId }?.operations
        if (operations != null) {
            downstream.emit(operations)
        }
    }
}
