/*
 * Shows the user's instruments and skill levels in a RecyclerView. The list lives in an
 * AsyncListDiffer, and the item count and binding both read its current list. Each row is an
 * InstrumentSkillViewHolder inflated from item_user_instruments. Every row gets the same click
 * callback. Binding fills the icon and name from the instrument, and fills the skill label when a
 * skill is set.
 */
package ai.moises.ui.profile

import ai.moises.R
import ai.moises.data.model.Instrument
import ai.moises.data.model.InstrumentSkill
import ai.moises.extension.inflateView
import ai.moises.ui.common.effectselector.EffectItemDiffCallback
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import ai.moises.scalaui.component.textview.ScalaUITextView

class SkillsAdapter(private val itemClickListener: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The differ is public so callers can submit new lists to it. Diffing runs off the main
     * thread, and the adapter is updated when it finishes.
     */
    val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount() = differ.currentList.size

    /**
     * Any holder other than InstrumentSkillViewHolder throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InstrumentSkillViewHolder).let {
            // A null entry is skipped, so a recycled holder keeps whatever it last showed.
            differ.currentList[position]?.let { instrument ->
                with(holder.binding) {
                    icon.setImageResource(instrument.instrument.iconMediumRes)
                    name.setText(instrument.instrument.nameRes)
                    val skill = instrument.skill
                    // The skill view is hidden when the item has no skill.
                    if (skill != null) {
                        holder.binding.skill.apply {
                            // Even when a skill is set, the label is hidden for
                            // DO_NOT_PLAY_ANY_INSTRUMENT, though its text is still set.
                            visibility =
                                if (instrument.instrument != Instrument.DO_NOT_PLAY_ANY_INSTRUMENT)
                                    View.VISIBLE
                                else
                                    View.GONE
                            setText(skill.nameRes)
                        }
                    } else {
                        // Setting GONE explicitly matters because holders are recycled, and a row
                        // that once showed a skill would otherwise keep it visible.
                        holder.binding.skill.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder gets the same no-argument listener, so a click reports no position or item.
        return InstrumentSkillViewHolder(
            parent.inflateView(
                layoutRes = R.layout.item_user_instruments,
                attachToRoot = false
            ), onClickListener = itemClickListener
        )
    }

    companion object {
        private val DIFF_CALLBACK = EffectItemDiffCallback<InstrumentSkill>(12)
    }
}
