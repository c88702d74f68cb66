/*
 * Shows chord level choices as check-style setting rows in a RecyclerView and reports a tapped row
 * to the callback passed in. The caller assigns items. Each bind sets the row's title, click
 * handler and selected state from the item at that position.
 */
package ai.moises.ui.chordlevelselector

import ai.moises.R
import ai.moises.extension.inflateView
import ai.moises.ui.common.SettingItemCheckView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ChordLevelAdapter(private val onItemSelected: (item: ChordLevelItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = emptyList<ChordLevelItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChordLevelViewHolder(
            this,
            parent.inflateView(R.layout.chord_level_item, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as ChordLevelViewHolder)
        val item = items[position]

        with(viewHolder.binding.settingItem) {
            setTitle(this.resources.getString(item.chordLevelOption.titleRes))
            setOnClickListener {
                // Reaches the private callback through the holder's adapter reference, which
                // onCreateViewHolder always sets to this adapter.
                viewHolder.adapter.onItemSelected(item)
            }
            this.isSelected = item.isSelected
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
