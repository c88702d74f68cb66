/*
 * Converts each emitted playable task into a TaskDuration for the wrapped collector and passes
 * null through unchanged.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

class TaskDurationMapper(private val collector: FlowCollector<TaskDuration?>) : FlowCollector<PlayableTask?> {

    override suspend fun emit(value: PlayableTask?) {
        collector.emit(value?.let { TaskDuration(it.taskId, it.isDemo, it.isOwner, it.durationInMs) })
    }
}
