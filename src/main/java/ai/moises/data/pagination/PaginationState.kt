package ai.moises.data.pagination

import ai.moises.data.SessionState
import ai.moises.data.model.Reorder
import ai.moises.data.model.Task
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.StateFlow

/**
 * A paged task list: the tasks loaded so far, the loading session state, and the edits that keep
 * the list in step with the user's changes.
 */
interface PaginationState {
    val items: StateFlow<List<Task>>
    val state: StateFlow<SessionState>

    /** True until the first page has loaded. */
    val initialLoad: AtomicBoolean

    fun append(task: Task)

    fun loadNextPage()

    fun push(task: Task)

    fun remove(task: Task)

    fun reorder(vararg reorders: Reorder)

    fun reset()

    fun update(vararg data: Task)
}
