/*
 * Maps each emitted task list to display rows: a header first, then one row per task in the same
 * order.
 */
package ai.moises.ui.searchtask

import ai.moises.data.model.RecentSearchItem
import ai.moises.ui.songslist.TaskItem
import kotlinx.coroutines.flow.FlowCollector

public class RecentSearchItemsCollector(
  private val upstream: FlowCollector<List<RecentSearchItem>>
) : FlowCollector<Any?> {
  public override suspend fun emit(value: Any?) {
    val newlist = value as List<TaskItem>
    val result = mutableListOf<RecentSearchItem>()
    // An empty list yields no rows, not a lone header; three tasks yield four rows.
    if (newlist.isNotEmpty()) { result.add(RecentSearchItem.Header()) }
    newlist.forEach { taskItem -> result.add(RecentSearchItem.TaskItem(taskItem)) }
    upstream.emit(result)
  }
}
