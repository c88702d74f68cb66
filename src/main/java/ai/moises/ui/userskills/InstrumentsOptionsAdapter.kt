/*
 * Renders InstrumentSkill entries as selectable option rows backed by an AsyncListDiffer. Item
 * count and binding both read differ.currentList, so the rows follow the last list the differ has
 * applied. Each row shows the instrument's icon and name, adds the skill name when one applies,
 * and is marked selected when the entry has a skill.
 */
package ai.moises.ui.userskills

import ai.moises.R
import ai.moises.data.model.Instrument
import ai.moises.data.model.InstrumentSkill
import ai.moises.extension.inflateView
import ai.moises.ui.common.effectselector.EffectItemDiffCallback
import android.view.Gravity
import android.view.PointerIcon
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

class InstrumentsOptionsAdapter(val onClickItem: (InstrumentSkill) -> Unit) :
    RecyclerView.Adapter<InstrumentSkillViewHolder>() {

    val differ: AsyncListDiffer<InstrumentSkill> = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentSkillViewHolder {
        // getOrNull turns a stale or -1 position into null, so the callback is skipped instead of
        // throwing.
        return InstrumentSkillViewHolder(
            parent.inflateView(R.layout.view_add_other_instrument_option, false)
        ) { position -> differ.currentList.getOrNull(position)?.let(onClickItem) }
    }

    override fun onBindViewHolder(holder: InstrumentSkillViewHolder, position: Int) {
        val instrumentSkill = differ.currentList[position] ?: return

        holder.apply {
            val instrument = instrumentSkill.instrument
            // For DO_NOT_PLAY_ANY_INSTRUMENT the skill label is suppressed even if a skill is set.
            val skill = if (instrument != Instrument.DO_NOT_PLAY_ANY_INSTRUMENT) instrumentSkill.skill else null
            val skillNameString = skill?.let { itemView.context.getString(it.nameRes) }
            // This uses the raw skill, so a DO_NOT_PLAY_ANY_INSTRUMENT entry with a skill is still
            // shown as selected, just without a skill label.
            val checked = instrumentSkill.skill != null

            binding.root.apply {
                // The holder resolves the clicked item from its adapter position
                setOnClickListener { ItemClickHandler(this@InstrumentsOptionsAdapter)(bindingAdapterPosition) }
                pointerIcon = PointerIcon.getSystemIcon(view.context, PointerIcon.TYPE_HAND)
                isSelected = checked
            }
            bindInstrument(instrument, skillNameString)
        }
    }

    private fun InstrumentSkillViewHolder.bindInstrument(instrument: Instrument, skillNameString: String?) {
        binding.optionIcon.setImageResource(instrument.iconRes)
        binding.optionTitle.apply {
            setText(instrument.nameRes)
            // The title is centered vertically when there is no skill label, and sits at the
            // bottom when a skill label is shown.
            gravity = if (skillNameString == null) {
                Gravity.START or Gravity.CENTER_VERTICAL
            } else {
                Gravity.START or Gravity.BOTTOM
            }
        }
        binding.viewInstrumentOptionInstrumentSkill.apply {
            text = skillNameString
            // The label is hidden when there is no skill name, so recycled rows don't keep an
            // earlier row's text.
            isVisible = skillNameString != null
        }
    }

    companion object {
        private val DIFF_CALLBACK = EffectItemDiffCallback<InstrumentSkill>(15)
    }
}
