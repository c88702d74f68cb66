/*
 * Shows selectable goal rows whose data lives in an AsyncListDiffer; its current list drives both
 * the item count and the binding. Every holder is created as a GoalItemViewHolder, so the cast in
 * binding always holds.
 */
package ai.moises.ui.usergoals

import ai.moises.R
import ai.moises.data.model.GoalItem
import ai.moises.extension.inflateView
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.effectselector.EffectItemDiffCallback

import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

/**
 * Each click reports the bound GoalItem and its new selected state back through onClickItem.
 */
internal class GoalsOptionsAdapter(
    val onClickItem: (goal: GoalItem, isSelected: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        // Shared diff callback variant used for goal items.
        private val ITEM_CALLBACK = EffectItemDiffCallback<GoalItem>(14)
    }

    /**
     * Bound to this adapter, so changes found between submitted lists are sent straight to it.
     */
    val differ = AsyncListDiffer(this, ITEM_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val goalItemViewHolder = holder as GoalItemViewHolder
        val item = differ.currentList[position]
        // A null entry leaves the recycled row showing its previous selection and title.
        item?.let {
            val binding = goalItemViewHolder.binding
            binding.root.isSelected = it.isSelected
            binding.title.setText(it.goal.titleRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GoalItemViewHolder(
            parent.inflateView(R.layout.goal_item_selector, false),
            GoalsOptionsAdapterOnCreateViewHolderLambda(this)
        )
    }
}
