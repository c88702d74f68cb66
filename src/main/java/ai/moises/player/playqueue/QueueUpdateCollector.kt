/*
 * Receives each task list the source emits and replaces the queue's contents with the processed
 * tasks, doing the mapping on the queue's dispatcher. prefetchIfNeeded runs only after the new
 * list is stored, so any prefetch sees the updated queue.
 */
package ai.moises.player.playqueue

import ai.moises.data.model.Task
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class QueueUpdateCollector(
    private val playQueueImpl: PlayQueueImpl,
) : FlowCollector<List<Task>> {

    override suspend fun emit(value: List<Task>) {
        updateQueue(value)
    }

    private suspend fun updateQueue(tasks: List<Task>) {
        withContext(playQueueImpl.dispatcher) {
            val queueFlow = playQueueImpl.queueFlow
            // Tasks without an id or failing to process are left out of the queue.
            val mappedTasks =
                tasks.mapNotNull { task ->
                    val taskId = task.taskId ?: return@mapNotNull null
                    // Any Throwable from process is caught, so a single failing task drops out
                    // while the rest still enter the queue.
                    runCatching {
                        playQueueImpl.taskProcessor.process(taskId, task.playlistTaskId)
                    }.getOrNull()
                }
            // The whole list is replaced rather than merged with earlier contents.
            queueFlow.value = mappedTasks
        }
        playQueueImpl.prefetchIfNeeded()
    }
}
