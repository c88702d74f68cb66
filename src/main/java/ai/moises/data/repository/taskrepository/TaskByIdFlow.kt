package ai.moises.data.repository.taskrepository

import ai.moises.data.model.Task
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The task flow getTaskAsFlow returns: each task the local task flow emits, handed on as it comes.
 * [userId] is the user the caller asked for; no line shows what the flow does with it.
 */
class TaskByIdFlow(private val upstream: Flow<*>, private val userId: String?) : Flow<Task?> {
    override suspend fun collect(collector: FlowCollector<Task?>) {
        upstream.collect { collector.emit(it as Task?) }
    }
}
