/*
 * Wraps a row view, which must be a SettingItemView or the cast throws, and exposes it through
 * binding for the adapter. The click listener and haptic feedback are installed once, at creation,
 * so taps report the row position through onClickItem.
 */
package ai.moises.ui.followus

import ai.moises.data.dao.MultiTypeHolder
import ai.moises.extension.setHapticOnTouch
import ai.moises.ui.common.ClickActionListener
import ai.moises.ui.common.SettingItemView
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinkViewHolder(
    view: View,
    onClickItem: (position: Int) -> Unit
) : RecyclerView.ViewHolder(view) {
    val binding: MultiTypeHolder

    init {
        val itemView = (view as SettingItemView)
        binding = MultiTypeHolder(16, itemView, itemView)
        itemView.setOnClickListener(ClickActionListener(itemView, onClickItem, this, 3))
        itemView.setHapticOnTouch()
    }
}
