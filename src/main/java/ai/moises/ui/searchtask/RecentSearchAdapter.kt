/*
 * Shows the recent-search list as a header followed by task rows, held in an AsyncListDiffer so
 * updates are diffed off the main thread. Layout IDs double as view types: getItemViewType returns
 * one, and onCreateViewHolder inflates it and picks the holder from it. Binding fills the header
 * title or the task's name and description, and stores the task on its holder for click handling.
 */
package ai.moises.ui.searchtask

import ai.moises.R
import ai.moises.data.model.RecentSearchItem
import ai.moises.extension.inflateView
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

public class RecentSearchAdapter(
  public val taskHandler: SearchFragmentHolder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Items must be RecentSearchItem; any other element type throws ClassCastException in
   * getItemViewType and onBindViewHolder.
   */
  public val differ: AsyncListDiffer<Any> = AsyncListDiffer<Any>(this, RecentSearchDiffCallback())

  public override fun getItemCount(): Int = differ.currentList.size

  public override fun getItemViewType(position: Int): Int = when (differ.currentList[position] as RecentSearchItem) {
    is RecentSearchItem.Header -> R.layout.fragment_user_skills
    is RecentSearchItem.TaskItem -> R.layout.item_task
  }

  public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit {
    when (holder) {
      is HeaderViewHolder -> { val item: RecentSearchItem = differ.currentList[position] as RecentSearchItem
        val header = item as? RecentSearchItem.Header
        if (header != null) { (holder.binding.title as ScalaUITextView).setText(header.titleRes) } }
      is TaskViewHolder -> { val item: RecentSearchItem = differ.currentList[position] as RecentSearchItem
        val titleItem = item as? RecentSearchItem.TaskItem
        if (titleItem != null) { val task = titleItem.taskItem
          // Stored before the views are filled so the more-options click reads the task this
          // recycled holder now shows.
          holder.taskItem = task
          with(holder.binding) {
            (taskName as ScalaUITextView).setText(task.name)
            taskName.setActivated(true)
            (taskStatusIconContainer as FrameLayout).setVisibility(View.GONE)
            val descriptionRes = holder.taskItem?.separationType?.descriptionRes
            if (descriptionRes != null) {
              (taskDescription as ScalaUITextView).setVisibility(View.VISIBLE)
              taskDescription.setText(descriptionRes)
              // Alpha 1 marks a container that is already expanded, so rebinding a row with a
              // description skips the height change and the layout pass.
              if ((descriptionContainer as ConstraintLayout).getAlpha() != 1.0F) {
                descriptionContainer.getLayoutParams().height =
                    holder.itemView.context.resources.getDimension(R.dimen.task_list_description_container_visible_height).toInt()
                descriptionContainer.requestLayout()
                descriptionContainer.setAlpha(1.0F)
              }
            } else {
              (taskDescription as ScalaUITextView).setVisibility(View.GONE)
              // Rows without a description collapse to the smaller height and are hidden by alpha
              // 0, which also makes the next bind with a description expand the container again.
              val miniHeight = holder.itemView.context.resources.getDimension(R.dimen.task_list_description_container_mini_height).toInt()
              (descriptionContainer as ConstraintLayout).setAlpha(0.0F)
              descriptionContainer.getLayoutParams().height = miniHeight
              descriptionContainer.requestLayout()
            } }
          } }
    }
  }

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view: View = parent.inflateView(viewType, false)
    // Any view type other than the header layout gets a task holder whose row click goes to a
    // RecentSearchedClickHandler wrapping taskHandler.
    if (viewType == R.layout.fragment_user_skills) { return HeaderViewHolder(view) }
    else  { return TaskViewHolder(this, view, RecentSearchedClickHandler(taskHandler)) }
  }
}
