package ai.moises.ui.usergoals

import ai.moises.data.model.GoalItem
import ai.moises.databinding.GoalRecyclerViewItemBinding
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GoalItemViewHolder(
    view: View,
    val onClickItem: (position: Int, isSelected: Boolean) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * The passed view must come from the goal item layout for this bind to work.
     */
    val binding = GoalRecyclerViewItemBinding.bind(view)

    init {
        // A tap toggles the row: the new state is the opposite of the one it shows.
        binding.root.setOnClickListener {
            onClickItem(bindingAdapterPosition, !binding.root.isSelected)
        }
    }
}
