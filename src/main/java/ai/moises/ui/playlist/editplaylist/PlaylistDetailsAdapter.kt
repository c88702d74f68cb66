/*
 * Supplies exactly one row, the playlist title and description form, to a RecyclerView. The
 * adapter keeps its own copy of both texts, starting from the playlist or from empty strings when
 * it is null. It fills the fields from that copy on bind. Each edit from the view holder updates
 * the copy first and is then forwarded to the outer listener.
 */
package ai.moises.ui.playlist.editplaylist

import ai.moises.R
import ai.moises.domain.model.Playlist
import ai.moises.extension.inflateView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PlaylistDetailsAdapter(
    playlist: Playlist?,
    val listener: PlaylistDetailsListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var title: String = playlist?.name ?: ""
    var description: String = playlist?.description ?: ""

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only creates PlaylistDetailsViewHolder; any
        // other holder would throw ClassCastException.
        val viewHolder = holder as PlaylistDetailsViewHolder
        val title = this.title
        val description = this.description
        val binding = viewHolder.binding
        binding.inputTitle.setText(title)
        binding.inputDescription.setText(description)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        PlaylistDetailsViewHolder(
            parent.inflateView(R.layout.create_playlist_details, false),
            // The adapter keeps the typed text, so a rebind shows it, and passes each edit on.
            object : PlaylistDetailsListener {
                override fun updateTitle(title: String) {
                    this@PlaylistDetailsAdapter.title = title
                    listener.updateTitle(title)
                }

                override fun updateDescription(description: String) {
                    this@PlaylistDetailsAdapter.description = description
                    listener.updateDescription(description)
                }
            },
        )
}
