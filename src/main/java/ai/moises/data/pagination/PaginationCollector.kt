/*
 * Applies values from a flow to a PaginationState, with the mode choosing the action. Every mode
 * casts the handler to DefaultPaginationHandler. The value is cast to PageResult in modes 0 and 1
 * and to List<Task> otherwise, so any other pairing throws ClassCastException.
 */
package ai.moises.data.pagination

import ai.moises.data.model.Task
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 puts a loaded page in place of its range, mode 1 replaces the list after a refresh,
 * any other mode applies incoming task updates to the tasks already listed.
 */
class PaginationCollector(
    private val handler: PaginationState,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val result = value as PageResult
                val pageIndex = result.pageIndex
                val paginationHandler = handler as DefaultPaginationHandler
                // The page is spliced into this snapshot. Any edit made after the snapshot but
                // before updateItems is overwritten when the whole list is replaced.
                val currentItems = CopyOnWriteArrayList(paginationHandler.items.value)
                val start = pageIndex.startIndex
                val end = pageIndex.endIndex
                val newSublist = result.data
                // Example: with 120 items, start 50 and endIndex 99, items 0–49 are kept, then the
                // page's tasks, then items 100–119. The page's own length decides how many items
                // it puts in place of its range.
                val itemsBefore = start.takeIf { it > 0 }?.let { currentItems.subList(0, it) } ?: emptyList()
                // Items after end are kept only when at least one exists past end.
                val itemsAfter = end.takeIf { end + 1 < currentItems.size }
                    ?.let { currentItems.subList(end + 1, currentItems.size) } ?: emptyList()
                val updatedCurrentItems = ArrayList<Task>()
                updatedCurrentItems.addAll(itemsBefore)
                updatedCurrentItems.addAll(newSublist)
                updatedCurrentItems.addAll(itemsAfter)
                paginationHandler.updateItems { list ->
                    list.clear()
                    list.addAll(updatedCurrentItems)
                }
            }
            1 -> {
                val result = value as PageResult
                (handler as DefaultPaginationHandler).updateItems { list ->
                    list.clear()
                    list.addAll(result.data)
                }
            }
            else -> {
                val tasks = value as List<Task>
                val updatedTasks = ArrayList<Task>()
                val paginationHandler = handler as DefaultPaginationHandler
                for (task in tasks) {
                    val existingTask = paginationHandler.items.value.firstOrNull { task.isSameTask(it) }
                    // The incoming task keeps the listed task's localState. Tasks with no match in
                    // the list are dropped.
                    val updatedTask = existingTask?.let { task.copy(localState = it.localState) }
                    if (updatedTask != null) {
                        updatedTasks.add(updatedTask)
                    }
                }
                paginationHandler.update(*updatedTasks.toTypedArray())
            }
        }
    }
}
