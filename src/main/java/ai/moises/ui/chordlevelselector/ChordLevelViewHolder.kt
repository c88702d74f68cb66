/*
 * Holds one inflated chord level row and builds its binding by hand from the row's setting item
 * view.
 */
package ai.moises.ui.chordlevelselector

import ai.moises.R
import ai.moises.ui.common.SettingItemCheckView
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import ai.moises.databinding.ChordLevelItemBinding
import viewutil.ViewLookup

class ChordLevelViewHolder(
    val adapter: ChordLevelAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val binding: ChordLevelItemBinding

    init {
        val settingItem = ViewLookup.findChildViewById(R.id.setting_item, view) as SettingItemCheckView?
        if (settingItem == null) {
            val resourceName = view.resources.getResourceName(R.id.setting_item)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = ChordLevelItemBinding(view as FrameLayout, settingItem)
    }
}
