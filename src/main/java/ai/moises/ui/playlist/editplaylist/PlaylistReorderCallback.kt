/*
 * Drives drag-to-reorder for the edit playlist list through ItemTouchHelper. onSelectedChanged
 * notes where a drag starts, onMove shifts rows while it lasts, and onChildDraw lifts and moves
 * the dragged row. clearView restores the row, and when the drop position differs from the start
 * it appends a Reorder to the interactor's pending changes and records a reordering edit. The
 * saved elevation lives in the row view's tag between onChildDraw and clearView.
 */
package ai.moises.ui.playlist.editplaylist

import ai.moises.R
import ai.moises.analytics.PlaylistEvent
import ai.moises.data.model.Reorder
import ai.moises.ui.common.DisableLinearLayoutManager
import android.graphics.Canvas
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.util2.ObjectHolder

class PlaylistReorderCallback(
    val fragment: ObjectHolder,
) : ItemTouchHelper.Callback() {
    /**
     * Start position of the latest drag, NO_POSITION until the first drag; it is not reset after a
     * drop.
     */
    var fromPosition = RecyclerView.NO_POSITION

    /** Rows move up and down only. */
    private val b = ItemTouchHelper.UP or ItemTouchHelper.DOWN

    /** A drag starts at the selected row's position; the drop in clearView is compared with it. */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            fromPosition = viewHolder.bindingAdapterPosition
        }
    }

    /** Moves the dragged row over the target row while the drag lasts. */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        recyclerView.adapter?.notifyItemMoved(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
        return true
    }

    /** No swipe direction is enabled, so nothing is swiped. */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ) {
        val view = viewHolder.itemView
        (
            view.getTag(R.id.editPlaylistReorderListCallback)
                as? Float
        )?.let { elevation ->
            ViewCompat.setElevation(view, elevation)
        }
        // The tag is cleared so the next drag captures a fresh original elevation. The check in onChildDraw
        // only saves the elevation when the tag is null.
        view.setTag(R.id.editPlaylistReorderListCallback, null)
        view.translationX = 0f
        view.translationY = 0f
        // A row picked up at 3 and dropped at 1 appends Reorder(from = 3, to = 1). A row dropped
        // where it started records nothing.
        val toPosition = viewHolder.bindingAdapterPosition
        if (toPosition != fromPosition) {
            val viewModel = (fragment.value as EditPlaylistFragment).getViewModel()
            viewModel.playlistEditInteractor.let { interactor ->
                val currentChanges = interactor.changesState.value
                // When no changes are published yet, the reorder is not recorded, though the
                // tracker below still is.
                currentChanges?.let { changes ->
                    val updatedReorders =
                        changes.reorders.toMutableList().apply {
                            add(Reorder(from = fromPosition, to = toPosition))
                        }
                    val updatedChanges =
                        changes.copy(reorders = updatedReorders)
                    interactor.publishChanges(updatedChanges)
                }
            }

            viewModel.editPlaylistTracker.also { tracker ->
                tracker.trackedItems.add(PlaylistEvent.PlaylistEditedEvent.EditedComponent.Reordering)
            }
        }
        // Only a DisableLinearLayoutManager gets canScroll set to true; any other manager is left
        // as it is.
        val layoutManager = recyclerView.layoutManager
        (layoutManager as? DisableLinearLayoutManager)?.canScroll = true
    }

    /**
     * The details header row gets 0, so it cannot be dragged. Other rows get UP or DOWN, which is
     * 3, in the idle bits and again shifted 16 into the drag bits. That gives 0x30003 = 196611
     * with no swipe bits.
     */
    override fun getMovementFlags(
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int =
        if (viewHolder is PlaylistDetailsViewHolder) {
            0
        } else {
            val flags = b or (b shl 16)
            flags
        }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // Vertical movement is cancelled for the row at position 0 when moving up and for the row
        // at childCount - 2 when moving down, since && binds before ||. With 6 attached children,
        // the row at position 4 dragged downward stays put.
        @Suppress("NAME_SHADOWING")
        val dY = if (viewHolder.absoluteAdapterPosition == 0 && dY <= 0 || viewHolder.absoluteAdapterPosition == recyclerView.childCount - 2 && dY >= 0) 0f else dY
        val view = viewHolder.itemView
        if (isCurrentlyActive) {
            // The elevation is saved only while the tag is empty, on the first frame of a drag, so
            // later frames do not overwrite the original with the raised value.
            if (view.getTag(R.id.editPlaylistReorderListCallback) == null) {
                val originalElevation = ViewCompat.getElevation(view)
                var maxElevation = 0f
                for (i in 0 until recyclerView.childCount) {
                    val childView = recyclerView.getChildAt(i)
                    if (childView != view) {
                        val elevation = ViewCompat.getElevation(childView)
                        if (elevation > maxElevation) {
                            maxElevation = elevation
                        }
                    }
                }
                // Raised one above the highest other child, so 5 when the others sit at 2 and 4.
                ViewCompat.setElevation(view, maxElevation + 1f)
                view.setTag(R.id.editPlaylistReorderListCallback, originalElevation)
            }
        }
        view.translationX = dX
        view.translationY = dY
    }
}
