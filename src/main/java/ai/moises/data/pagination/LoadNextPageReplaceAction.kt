package ai.moises.data.pagination

import ai.moises.data.model.Task

/**
 * Clears the whole list of items and adds new data while handling duplicates.
 */
internal class LoadNextPageReplaceAction(
    private val newData: List<Any>,
    private val handler: DefaultPaginationHandler
) : (MutableList<Any>) -> Unit {
    override fun invoke(list: MutableList<Any>) {
        list.clear()

        // Checking against the list being rebuilt drops later duplicates within newData, keeping
        // the first.
        newData.forEach { newItem ->
            if (!handler.containsMatchingTask(newItem as Task, list.filterIsInstance<Task>())) {
                list.add(newItem)
            }
        }
    }
}
