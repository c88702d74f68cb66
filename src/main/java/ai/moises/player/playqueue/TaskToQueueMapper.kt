package ai.moises.player.playqueue

import ai.moises.data.dao.SoundsInteractors
import ai.moises.data.model.Task
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

internal class TaskToQueueMapper(
    private val upstream: FlowCollector<List<Task>>,
    private val interactors: SoundsInteractors,
) : FlowCollector<PlayableTask?> {

    override suspend fun emit(value: PlayableTask?) {
        // A null task emits nothing, so upstream keeps its last list.
        if (value == null) return

        // Upstream gets a one-element list, or an empty list when the task isn't found.
        val parent = interactors.getTaskByIdInteractor.getTaskById(
            value.taskId,
            null,
        )?.let(::listOf) ?: emptyList()

        upstream.emit(parent)
    }
}
