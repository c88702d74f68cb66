/*
 * Shows playlist tasks as reorderable rows and lets the user mark each one for removal. The
 * adapter keeps the set of marked task ids. Binding reads that set to choose each row's selected
 * state. A row click flips the task's membership, reports the task through one of the two
 * callbacks, then rebinds the row. Each drag handle gets a listener that hands its row to the
 * shared ItemTouchHelper.
 */
package ai.moises.ui.playlist.editplaylist

import ai.moises.R
import ai.moises.data.model.Task
import ai.moises.extension.inflateView
import ai.moises.ui.common.effectselector.EffectItemDiffCallback
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.ConcurrentSkipListSet

class EditPlaylistTracksAdapter(
    private val onTaskAddedToRemove: (Any?) -> Unit,
    private val onTaskRemovedFromDelete: (Any?) -> Unit,
    private val touchHelper: ItemTouchHelper?
) : ListAdapter<Task, TrackViewHolder>(diffCallback) {
    /**
     * Ids of tasks marked for removal. Nothing here clears the set, so marks persist across
     * rebinding and submitted lists, and row state is always rebuilt from it.
     */
    private val selectedTaskIds = ConcurrentSkipListSet<String>()

    companion object {
        val diffCallback = EffectItemDiffCallback<Task>(10)
    }

    override fun onBindViewHolder(viewHolder: TrackViewHolder, position: Int) {
        val item = getItem(position)
        val isMarkedForRemoval = selectedTaskIds.contains(item.id)
        viewHolder.binding.run {
            title.text = item.name
            // Selected means kept: a row marked for removal is drawn unselected.
            title.isSelected = !isMarkedForRemoval
            check.isSelected = !isMarkedForRemoval
            dragHandle.setOnTouchListener(
                DragTouchListener(
                    touchHelper = touchHelper,
                    viewHolder = viewHolder
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TrackViewHolder {
        return TrackViewHolder(
            view = parent.inflateView(R.layout.track_item, false),
            onItemClicked = { viewHolder ->
                viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { getItem(it) }?.also { task ->
                    if (viewHolder.binding.check.isSelected) {
                        onTaskAddedToRemove.invoke(task)
                        selectedTaskIds.add(task.id)
                    } else {
                        selectedTaskIds.remove(task.id)
                        onTaskRemovedFromDelete.invoke(task)
                    }
                    // Rebound so the row shows its new state.
                    notifyItemChanged(viewHolder.bindingAdapterPosition)
                }
            }
        )
    }
}
