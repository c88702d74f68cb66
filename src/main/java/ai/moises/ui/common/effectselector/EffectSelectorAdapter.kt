/*
 * Shows effect items in a RecyclerView whose list is held by an AsyncListDiffer using the type-0
 * EffectItemDiffCallback. New lists go through differ.submitList, which diffs in the background
 * and then notifies this adapter. Item count and binding both read differ.currentList, so they
 * stay consistent with the last applied diff.
 */
package ai.moises.ui.common.effectselector

import ai.moises.R
import ai.moises.extension.inflateView

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

class EffectSelectorAdapter(
    val onItemClicked: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val differ = AsyncListDiffer(this, EffectItemDiffCallback<EffectItem>(0))

    @Override
    override fun getItemCount(): Int = differ.currentList.size

    @Override
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val effectItemViewHolder = holder as EffectItemViewHolder
        val effectItem = differ.currentList[position] as EffectItem
        val binding = effectItemViewHolder.binding
        val root = binding.root
        val isEnabled = effectItem.enabled
        root.isEnabled = isEnabled
        // A disabled item stays in the layout but is drawn at 0.25 alpha.
        root.alpha = if (isEnabled) 1.0f else 0.25f
        (binding.icon as AppCompatImageView).setImageDrawable(effectItem.icon)
        val notificationBadge = binding.notificationBadge as View
        // Using INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
        // when hasChanges toggles.
        notificationBadge.visibility = if (!effectItem.hasChanges) View.INVISIBLE else View.VISIBLE
        root.contentDescription = effectItem.title
    }

    @Override
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return EffectItemViewHolder(
            parent.inflateView(
                R.layout.view_selector_item,
                false
            ), onItemClicked
        )
    }
}
