package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ai.moises.databinding.SongItemBinding
import viewutil.ViewFinder
import androidx.recyclerview.widget.RecyclerView

class SongItemViewHolder(
    val adapter: AddSongToPlaylistAdapter,
    view: View,
    onClickListener: (SongItem) -> Boolean
) : RecyclerView.ViewHolder(view) {
    var songItem: SongItem? = null
    val binding: SongItemBinding

    init {
        // Bind the item views, failing on the first required view that is missing
        var missingId = 2131361880
        var boundViews: SongItemBinding? = null
        if ((ViewFinder.findChildViewById(2131361880, view) as ConstraintLayout?) != null) {
            missingId = 2131362172
            val icon = ViewFinder.findChildViewById(2131362172, view) as AppCompatImageView?
            if (icon != null) {
                missingId = 2131362519
                if ((ViewFinder.findChildViewById(2131362519, view) as ConstraintLayout?) != null) {
                    missingId = 2131363131
                    val title = ViewFinder.findChildViewById(2131363131, view) as ScalaUITextView?
                    if (title != null) {
                        boundViews = SongItemBinding(view as FrameLayout, 7, icon, title)
                    }
                }
            }
        }
        // Binding only succeeds when all four views were found. Otherwise the constructor throws
        // with the resource name of the first missing view.
        binding = boundViews ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
        // The listener is attached only after binding succeeds. A song the handler accepts is
        // marked as selected, so its row is redrawn with the check icon.
        view.setOnClickListener {
            val item = songItem ?: return@setOnClickListener
            if (onClickListener(item)) {
                adapter.selectedTaskIds.add(item.id)
                adapter.notifyItemChanged(bindingAdapterPosition)
            }
        }
    }
}
