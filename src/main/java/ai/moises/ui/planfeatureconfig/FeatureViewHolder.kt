/*
 * Wraps a setting row. On each click, it passes the holder's current bindingAdapterPosition to the
 * callback, and the adapter turns that position into a FeatureKey.
 */
package ai.moises.ui.planfeatureconfig

import ai.moises.ui.common.SettingItemView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.SettingItemBinding

class FeatureViewHolder(
    view: View,
    internal val onItemClickedCallback: (Int) -> Unit
) : RecyclerView.ViewHolder(view) {
    val binding: SettingItemBinding = SettingItemBinding.bind(view)
    init {
        (binding.settingItem as SettingItemView).setOnClickListener {
            onItemClickedCallback.invoke(bindingAdapterPosition)
        }
    }
}
