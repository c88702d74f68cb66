/*
 * Turns each emitted playable task into a task list for the upstream collector. The task is looked
 * up by its id and sent on as a one-item list, or as an empty list when the lookup returns null.
 */
package ai.moises.player.playqueue

import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractorImpl
import ai.moises.data.model.Task
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

internal class TaskToQueueMapper(
    private val upstream: FlowCollector<List<Task>>,
    private val interactors: GetTaskByIdInteractorImpl,
) : FlowCollector<PlayableTask?> {

    override suspend fun emit(value: PlayableTask?) {
        // A null value sends nothing upstream.
        if (value == null) return

        val parent = interactors(
            value.taskId,
            null,
        )?.let(::listOf) ?: emptyList()

        upstream.emit(parent)
    }
}
