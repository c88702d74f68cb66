package ai.moises.ui.home.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.PlaylistItemBinding

/**
 * Binds itemView through PlaylistItemBinding and carries an onClickHide callback.
 */
class TaskHideViewHolder(itemView: View, val onClickHide: () -> Unit) : RecyclerView.ViewHolder(itemView) {
    val binding: PlaylistItemBinding = PlaylistItemBinding.bind(itemView)
}
