package ai.moises.ui.usergoals

import ai.moises.R
import ai.moises.data.model.GoalItem
import ai.moises.extension.inflateView
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.effectselector.EffectItemDiffCallback

import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import recycler.ItemListAdapter
import recycler.ItemListDiffer
import recycler.ItemViewHolder

/**
 * Each click reports the bound GoalItem and its adapter position back through onClickItem.
 */
internal class GoalsOptionsAdapter(
    val onClickItem: (goal: GoalItem, position: Int) -> Unit
) : ItemListAdapter<ItemViewHolder>() {

    companion object {
        // Shared diff callback variant used for goal items.
        private val ITEM_CALLBACK = EffectItemDiffCallback(14)
    }

    val differ = ItemListDiffer<GoalItem>(this, ITEM_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Safe only while onCreateViewHolder is the sole source of holders; any other holder type
        // throws ClassCastException here.
        val goalItemViewHolder = holder as GoalItemViewHolder
        val item = differ.currentList[position]
        // A null entry in the current list skips binding for this position.
        item?.let {
            val binding = goalItemViewHolder.binding
            (binding.primary as ConstraintLayout).isSelected = it.selected
            (binding.secondary as ScalaUITextView).setText(it.goal.titleRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return GoalItemViewHolder(
            parent.inflateView(R.layout.goal_item_selector, false)
        ) { goalItem, position ->
            onClickItem(goalItem, position)
        }
    }
}
