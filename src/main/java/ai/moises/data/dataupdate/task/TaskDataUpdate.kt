/*
 * Keeps a list of tasks that still have an active operation, fed by one watcher per task id, and
 * publishes it as a state flow plus a stream of raw updates. startTaskWatcher registers a watcher,
 * stores the initial task and collects the watcher's flow in scope, sending each result to
 * updateTask. updateTask upserts by id, stops and removes the watchers of tasks with no active
 * operation, then drops those tasks. reset clears the map and list and cancels the collectors
 * launched in scope.
 */
package ai.moises.data.dataupdate.task

import ai.moises.data.pagination.PaginationHandler
import ai.moises.data.datawatcher.task.TaskWatcherEntry
import ai.moises.data.datawatcher.task.TaskDataWatcher
import ai.moises.data.model.Task
import ai.moises.extension.hasActiveOperation
import ai.moises.extension.indexOfFirstOrNull
import app.importurl.ImportUrlFragment
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TaskDataUpdate internal constructor(
    internal val scope: CoroutineScope,
    dataWatcherFactory: ImportUrlFragment,
) {

    internal val watchers = ConcurrentHashMap<String, TaskWatcherEntry>()

    internal val tasksState = MutableStateFlow(emptyList<Task>())

    val tasks: StateFlow<List<Task>> = tasksState

    /** Each upserted list, a finished task still in it: [tasks] drops it at once, before a collector on another thread reads it. */
    internal val updates = MutableSharedFlow<List<Task>>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Forgets every watched task and stops their watchers, as on log-out. */
    fun reset() {
        watchers.clear()
        tasksState.value = emptyList()
        scope.coroutineContext.cancelChildren()
    }

    // Stores the task, stops the watchers of tasks without an active operation and keeps only the active ones.
    internal fun updateTask(task: Task) {
        // Upserts on a copy by id: with [A(id 1), B(id 2)], a task with id 2 replaces B at index 1
        // and a task with id 3 is appended.
        tasksState.value = tasksState.value
            .toMutableList()
            .apply {
                val index = indexOfFirstOrNull { it.id == task.id }
                if (index != null) {
                    set(index, task)
                } else {
                    add(task)
                }
            }
        // tryEmit never suspends; with replay zero, a list emitted while nothing collects is not
        // kept.
        updates.tryEmit(tasksState.value)

        // The task just stored is included here when its operation has finished, so its own
        // watcher is stopped in the same call.
        tasksState.value
            .filter { !it.operations.hasActiveOperation() }
            .forEach { task ->
                task.id?.let {
                    watchers[it]?.let { watcher ->
                        (watcher as TaskDataWatcher).also { watcher ->
                            watcher.channel?.cancel()
                            watcher.channel = null
                            watcher.latestTask = null
                            watcher.dataProvider = null
                        }
                    }
                    // Removing the entry lets a later startTaskWatcher for the same id create a
                    // fresh watcher.
                    watchers.remove(it)
                }
            }

        // Tasks with a null id and no active operation are dropped here as well, though no watcher
        // was looked up for them.
        tasksState.value = tasksState.value
            .filter { it.operations.hasActiveOperation() }
    }

    fun startTaskWatcher(initialValue: Task, dataProvider: PaginationHandler) {
        // A task without an id is never watched.
        val taskId = initialValue.id ?: return
        
        // A second call for an id already watched does nothing, even with another provider.
        if (!watchers.containsKey(taskId)) {
            val watcher = TaskDataWatcher()
            watchers[taskId] = watcher
            // If initialValue has no active operation, this call removes the entry just added; the
            // launched flow then sends the initial task once and ends without polling.
            updateTask(initialValue)

            // These collectors are children of scope, which is how reset stops them.
            scope.launch {
                watcher.createFlow(initialValue, dataProvider).collect {
                    updateTask(it)
                }
            }
        }
    }
}
