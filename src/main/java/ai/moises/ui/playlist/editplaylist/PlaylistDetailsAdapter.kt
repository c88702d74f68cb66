package ai.moises.ui.playlist.editplaylist

import ai.moises.R
import ai.moises.domain.model.Playlist
import ai.moises.extension.inflateView
import ai.moises.ui.common.TextFieldView
import android.view.ViewGroup
import app.bridge.DelegatingAdapter
import callback.PlayableTaskProvider
import androidx.recyclerview.widget.RecyclerView

class PlaylistDetailsAdapter(
    playlist: Playlist?,
    val listener: DelegatingAdapter,
) : RecyclerView.Adapter() {
    /**
     * A null playlist, or a null name or description, starts that field as an empty string.
     */
    var title: String = playlist?.name ?: ""
    var description: String = playlist?.description ?: ""

    /**
     * Returns 1 whatever the playlist holds.
     */
    override fun c(): Int = 1

    override fun m(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val viewHolder = holder as PlaylistDetailsViewHolder
        val title = this.title
        val description = this.description
        val binding = viewHolder.binding
        (binding.secondView as TextFieldView).setText(title)
        (binding.firstView as TextFieldView).setText(description)
    }

    override fun o(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        PlaylistDetailsViewHolder(inflateView(parent, R.layout.create_playlist_details, false), PlayableTaskProvider(this, 22))
}
