/*
 * Mutates an item list by inserting one Task at index 0, unless the handler already finds a
 * matching Task in that list.
 */
package ai.moises.data.pagination

import ai.moises.data.model.Task

/**
 * Prepends data while handling duplicates.
 */
internal class PushUpdateAction(
    private val handler: DefaultPaginationHandler,
    private val data: Any,
) : (MutableList<Any>) -> Unit {
    override fun invoke(list: MutableList<Any>) {
        if (!handler.containsMatchingTask(data as Task, list.filterIsInstance<Task>())) {
            list.add(0, data)
        }
    }
}
