/*
 * Passes each upstream value downstream unchanged if it is a task with an outdated operation;
 * anything else is sent as null.
 */
package ai.moises.ui.mixer

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

class TaskFilterCollector(
    val downstream: FlowCollector<PlayableTask?>
) : FlowCollector<Any?> {
    
    override suspend fun emit(value: Any?) {
        // A non-null value that is not a PlayableTask throws ClassCastException here.
        val task = value as PlayableTask?
        val filteredTask = task?.takeIf { 
            it.operations.any { op -> op.isOutdated }
        }
        downstream.emit(filteredTask)
    }
}
