/*
 * Tells AsyncListDiffer which recent-search rows are the same entry and whether a matched row must
 * be rebound.
 */
package ai.moises.ui.searchtask

import ai.moises.data.model.RecentSearchItem
import androidx.recyclerview.widget.DiffUtil

public class RecentSearchDiffCallback : DiffUtil.ItemCallback<Any>() {
	public override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
		val oldSearchItem = oldItem as RecentSearchItem
		val newSearchItem = newItem as RecentSearchItem
		// Headers match by title resource and tasks by id; a header never matches a task.
		return when (oldSearchItem) {
			is RecentSearchItem.Header -> {
				val newHeader = newSearchItem as? RecentSearchItem.Header
				newHeader != null && newHeader.titleRes == oldSearchItem.titleRes
			}
			is RecentSearchItem.TaskItem -> (newSearchItem as? RecentSearchItem.TaskItem)?.taskItem?.id == oldSearchItem.taskItem.id
		}
	}

	public override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
		val oldSearchItem = oldItem as RecentSearchItem
		val newSearchItem = newItem as RecentSearchItem
		// Only pairs matched by areItemsTheSame reach this; the class check plus equals means any
		// difference that equals detects triggers a rebind of the row.
		return oldSearchItem::class == newSearchItem::class && oldSearchItem == newSearchItem
	}
}
