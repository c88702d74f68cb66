package ai.moises.data.repository.taskrepository

import ai.moises.data.model.Task
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that gives each emitted task the new task id, when one is set.
 */
internal class TaskIdMapper(
    private val downstream: FlowCollector<Task>,
    private val newTaskId: String?
) : FlowCollector<Task> {
    override suspend fun emit(value: Task) {
        // A null newTaskId passes tasks through unchanged. Otherwise every emitted task carries
        // the same id.
        val task = if (newTaskId != null) {
            value.copy(id = newTaskId)
        } else {
            value
        }
        downstream.emit(task)
    }
}
