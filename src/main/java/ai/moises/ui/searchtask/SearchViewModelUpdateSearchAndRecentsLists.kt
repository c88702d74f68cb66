/*
 * On a loaded delete status, removes each deleted task id from the search results and, in its own
 * coroutine, from recent searches; other statuses are ignored.
 */
package ai.moises.ui.searchtask

import ai.moises.data.DataLoaded
import ai.moises.data.SessionState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun SearchViewModel.updateSearchAndRecentsListsCollector(deleteStatus: SessionState) {
if (deleteStatus is DataLoaded<*>) {
// A value that is not a Set ends the update without changes; items that are not String are
// skipped.
val deletedItems = deleteStatus.value as? Set<*> ?: return

deletedItems.forEach { item ->
if (item is String) {
viewModelScope.launch {
deleteTaskInSearchRecentCoroutine(item)
}
// Drop the deleted task from the current search results
val searchTasks = searchTasksEngine.tasks
searchTasks.value = searchTasks.value.filter { it.taskId != item }
}
}
}
}
