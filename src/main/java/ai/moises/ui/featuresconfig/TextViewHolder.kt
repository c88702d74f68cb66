/*
 * Holds a setting row bound through SettingItemBinding and reports a tap on the row as the
 * holder's current adapter position.
 */
package ai.moises.ui.featuresconfig

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import databinding.SettingItemBinding

class TextViewHolder(
    view: View,
    internal val onItemClickedCallback: (position: Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    val binding = SettingItemBinding.bind(view)

    init {
        view.setOnClickListener {
            // Read at click time, so the position reflects later moves; it is
            // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
            onItemClickedCallback(bindingAdapterPosition)
        }
    }

}
