/*
 * Toggles the tapped task's id in the adapter's selection, calling onTaskRemovedFromDelete when it
 * was selected and onTaskAddedToRemove otherwise, then redraws that row. A task without an id is
 * only redrawn.
 */
package ai.moises.ui.playlist.editplaylist

class TaskSelectionHandler(
    private val adapter: EditPlaylistTracksAdapter,
) : (Int) -> Unit {
    override fun invoke(taskIndex: Int) {
        val task = adapter.differ.currentList[taskIndex]
        task.id?.let { taskId ->
            if (adapter.selectedTaskIds.contains(taskId)) {
                adapter.selectedTaskIds.remove(taskId)
                adapter.onTaskRemovedFromDelete(task)
            } else {
                adapter.selectedTaskIds.add(taskId)
                adapter.onTaskAddedToRemove(task)
            }
        }
        adapter.refreshItem(taskIndex)
    }
}
