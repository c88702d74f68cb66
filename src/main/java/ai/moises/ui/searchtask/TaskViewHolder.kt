/*
 * Holds one task row of the recent-search list and wires both of its clicks when created.
 */
package ai.moises.ui.searchtask

import ai.moises.ui.common.ClickActionListener
import ai.moises.ui.songslist.TaskItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import ai.moises.databinding.ItemTaskBinding

public class TaskViewHolder(
  owner: RecentSearchAdapter,
  view: View,
  onClickListener: (TaskItem) -> Unit
) : RecyclerView.ViewHolder(view) {
  public val binding: ItemTaskBinding = ItemTaskBinding.bind(view)

  /**
   * Set by the adapter on each bind and null until the first bind.
   */
  public var taskItem: TaskItem? = null

  init {
    val root = binding.root
    // The row click goes through ClickActionListener with the given handler, while the more button
    // uses the holder branch of SearchClickListener.
    root.setOnClickListener(ClickActionListener(root, this, onClickListener, 6))
    val moreButton = binding.moreButton as AppCompatImageButton
    moreButton.setOnClickListener(SearchClickListener(moreButton, this, owner))
  }
}
