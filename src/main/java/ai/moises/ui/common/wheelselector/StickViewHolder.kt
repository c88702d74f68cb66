package ai.moises.ui.common.wheelselector

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ai.moises.databinding.PlaylistItemBinding

/**
 * Keeps its adapter so binding code reads the colour callbacks through the holder.
 */
internal class StickViewHolder(
    val adapter: StickAdapter,
    view: View,
) : RecyclerView.ViewHolder(view) {
    val binding = PlaylistItemBinding.bind(view)
}

/** Holds the zero-size view that fills each end slot of the wheel. */
internal class EdgeViewHolder(view: View) : RecyclerView.ViewHolder(view)
