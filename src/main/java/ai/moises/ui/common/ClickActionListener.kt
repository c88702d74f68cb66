package ai.moises.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row click listener shared by several list holders; kind tells the callers apart. Kind 6 (search
 * results) hands the holder's task item to the callback, which comes second there. Every other
 * kind hands the holder's adapter position to the callback, and a click on a holder that is no
 * longer bound (no position) is dropped.
 */
class ClickActionListener(
    val view: View,
    val first: Any,
    val second: Any,
    val kind: Int,
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (kind) {
            6 -> {
                val holder = first as ai.moises.ui.searchtask.TaskViewHolder
                val taskItem = holder.taskItem ?: return
                (second as (Any) -> Unit).invoke(taskItem)
            }
            else -> {
                val position = (second as RecyclerView.ViewHolder).bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                (first as (Any) -> Unit).invoke(position)
            }
        }
    }
}
