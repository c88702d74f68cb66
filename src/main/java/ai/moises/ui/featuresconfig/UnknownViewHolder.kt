/*
 * Holds a setting row bound through SettingItemBinding and, like TextViewHolder, reports row taps
 * as the holder's adapter position.
 */
package ai.moises.ui.featuresconfig

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import databinding.SettingItemBinding

class UnknownViewHolder(
    view: View,
    private val onItemClickedCallback: (position: Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    val binding = SettingItemBinding.bind(view)
    init {
        // The position is read at click time and can be NO_POSITION (-1) when the holder is
        // unbound.
        view.setOnClickListener { onItemClickedCallback(bindingAdapterPosition) }
    }
}
