/*
 * Row holder for one delete-account reason; it reports taps by adapter position.
 */
package ai.moises.ui.deleteaccounreason

import ai.moises.databinding.ItemTextOnlyBinding

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DeleteAccountReasonViewHolder(
    itemView: View,
    val onItemClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    val binding = ItemTextOnlyBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            // Clicks that arrive while the holder has no adapter position, such as during removal,
            // are dropped.
            when (val pos = bindingAdapterPosition) {
                RecyclerView.NO_POSITION -> {}
                else -> onItemClicked(pos)
            }
        }
    }
}
