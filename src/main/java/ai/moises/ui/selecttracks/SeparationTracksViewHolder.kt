/*
 * Holds a tracks row: its init finds the SelectSeparationTracks child and binds it with the
 * FrameLayout root. It then makes the whole row clickable, so a tap reports the row's adapter
 * position through onItemClicked.
 */
package ai.moises.ui.selecttracks

import ai.moises.ui.common.SelectSeparationTracks
import android.view.View
import android.widget.FrameLayout
import ai.moises.databinding.SelectTracksItemBinding
import androidx.recyclerview.widget.RecyclerView
import viewutil.ViewFinder

class SeparationTracksViewHolder(view: View, val onItemClicked: (Int) -> Unit) : RecyclerView.ViewHolder(view) {

    val root = view
    val binding: SelectTracksItemBinding

    init {
        val tracks = ViewFinder.findChildViewById(2131362080, view) as SelectSeparationTracks?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362080))
        binding = SelectTracksItemBinding(view as FrameLayout, tracks)
        // Type 0 makes SelectTracksClickListener treat this holder as its target.
        view.setOnClickListener(
            SelectTracksClickListener(
                target = this,
                type = 0
            )
        )
    }
}
