package ai.moises.data.pagination

import ai.moises.data.model.Task

/**
 * Updates existing items in place when a matching task is found in the provided data.
 */
internal class UpdateAction(
    private val data: Array<out Any>,
    private val handler: DefaultPaginationHandler,
) : (MutableList<Any>) -> Unit {
    override fun invoke(list: MutableList<Any>) {
        // Both sides are cast to Task, so non-Task items throw ClassCastException.
        list.forEachIndexed { index, listItem ->
            val updatedItem = data.firstOrNull { newItem ->
                (listItem as Task).isSameTask(newItem as Task)
            }

            // The first match in data wins; list size and order never change.
            if (updatedItem != null) {
                list[index] = updatedItem
            }
        }
    }
}
