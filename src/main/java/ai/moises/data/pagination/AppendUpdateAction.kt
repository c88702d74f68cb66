/*
 * Mutates an item list by appending one Task to its end, unless the handler already finds a
 * matching Task in that list.
 */
package ai.moises.data.pagination

import ai.moises.data.model.Task

/**
 * Appends data while handling duplicates.
 */
internal class AppendUpdateAction(
    private val handler: DefaultPaginationHandler,
    private val data: Any,
) : (MutableList<Any>) -> Unit {
    override fun invoke(list: MutableList<Any>) {
        // Only Task elements of the list are compared, and a non-Task data throws
        // ClassCastException at this cast.
        if (!handler.containsMatchingTask(data as Task, list.filterIsInstance<Task>())) {
            list.add(data)
        }
    }
}
