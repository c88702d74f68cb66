/*
 * Forwards the duration of each playable task whose taskId matches this collector's taskId to the
 * downstream collector.
 */
package ai.moises.domain.interactor.gettaskdurationinteractor

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

class PlayableTaskDurationCollector(
    private val downstream: FlowCollector<Long>,
    private val taskId: String,
) : FlowCollector<PlayableTask?> {
    override suspend fun emit(value: PlayableTask?) {
        // Null values and values for other tasks are dropped, so downstream receives nothing until
        // a matching task arrives.
        if (value != null && value.taskId == taskId) {
            val duration = value.duration
            downstream.emit(duration)
        }
    }
}
