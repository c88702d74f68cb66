/*
 * Starts a coroutine in the given scope that collects the source's task lists into the queue,
 * using QueueUpdateCollector on the queue's dispatcher.
 */
package ai.moises.player.playqueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BuildQueueLambda(
    private val playQueueImpl: PlayQueueImpl,
) {
    operator fun invoke(scope: CoroutineScope): Job =
        scope.launch {
            withContext(playQueueImpl.dispatcher) {
                // If the source has no state flow, the coroutine ends without collecting anything.
                val sourceFlow = playQueueImpl.source.getState() ?: return@withContext
                sourceFlow.collect(QueueUpdateCollector(playQueueImpl))
            }
        }
}
