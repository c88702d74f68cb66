package ai.moises.ui.home.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ai.moises.databinding.HideLayoutItemBinding

/**
 * Binds itemView (hide_layout_item) through HideLayoutItemBinding and carries an onClickHide callback.
 */
class TaskHideViewHolder(itemView: View, val onClickHide: () -> Unit) : RecyclerView.ViewHolder(itemView) {
    val binding: HideLayoutItemBinding = HideLayoutItemBinding.bind(itemView)
}
