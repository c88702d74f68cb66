package ai.moises.data.repository.taskrepository

import kotlinx.coroutines.flow.FlowCollector

internal class TasksCountAsFlowCatchBlock {
    /**
     * Emits -1 when the remote tasks count can't be loaded.
     */
    suspend fun emitFallback(collector: FlowCollector<Int>, error: Throwable) {
        // Every failure yields the same -1; the error's type isn't inspected.
        collector.emit(-1)
    }
}
