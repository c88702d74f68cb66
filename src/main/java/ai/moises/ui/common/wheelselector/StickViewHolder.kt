package ai.moises.ui.common.wheelselector

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.PlaylistItemBinding

/**
 * Keeps its adapter so binding code reads the colour callbacks through the holder.
 */
internal class StickViewHolder(
    val adapter: StickAdapter,
    view: View,
) : RecyclerView.ViewHolder(view) {
    val binding = PlaylistItemBinding.bind(view)
}
