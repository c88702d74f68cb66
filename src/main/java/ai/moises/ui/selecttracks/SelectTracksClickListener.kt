/*
 * Handles a click by type: 0 reports the holder's adapter position to its callback, while any
 * other type flips the fragment's option switch.
 */
package ai.moises.ui.selecttracks

import android.view.View

class SelectTracksClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {
        when(type)  {
            0 -> {
                // If type and target don't match, this cast throws.
                val holder = target as SeparationTracksViewHolder
                holder.onItemClicked(holder.adapterPosition)
            }
            else -> {
                val switchView = (target as SelectTracksFragment).viewBinding.separationOptionSwitch
                switchView.isChecked = !switchView.isChecked
            }
        }
    }


}
