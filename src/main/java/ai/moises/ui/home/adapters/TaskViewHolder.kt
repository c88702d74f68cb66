/*
 * Holds the views of one item_task row and routes its clicks: a row tap passes taskItem to
 * onClickListener, and a tap on moreContainer or moreButton sends the item to the adapter's
 * taskHandler as a secondary click.
 */
package ai.moises.ui.home.adapters

import ai.moises.ui.songslist.TaskItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ai.moises.databinding.ItemTaskBinding

class TaskViewHolder(val adapter: TasksAdapter,
        val view: View,
        onClickListener: (TaskItem) -> Unit
    ) : RecyclerView.ViewHolder(view) {
    val binding = ItemTaskBinding.bind(view)

    /**
     * TasksAdapter sets this on every bind, and the click handlers read it only when a click
     * happens.
     */
    var taskItem: TaskItem? = null

    init {
        binding.apply {
            taskContainer.setOnClickListener {
                onClickListener.invoke(taskItem!!)
            }

            moreContainer.setOnClickListener {
                moreButton.performClick()
            }

            moreButton.setOnClickListener {
                val item = taskItem ?: return@setOnClickListener
                adapter.taskHandler.onTaskSecondaryClick(item)
            }
        }
    }
}
