/*
 * Starts an ItemTouchHelper drag of one row as soon as its handle is touched down, and leaves
 * every other touch action unconsumed by returning false.
 */
package ai.moises.ui.playlist.editplaylist

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper

class DragTouchListener(
    private val touchHelper: ItemTouchHelper?,
    private val viewHolder: TrackViewHolder
): View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Dragging starts as soon as the handle is pressed.
            MotionEvent.ACTION_DOWN -> {
                touchHelper?.startDrag(viewHolder)
            }
            else -> return false
        }
        // Consuming the down event keeps the rest of the gesture with this view; a null touch
        // helper still consumes it, but no drag starts.
        return true
    }
}
