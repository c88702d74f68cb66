package ai.moises.ui.playlist.editplaylist

import ai.moises.R
import ai.moises.domain.model.Playlist
import ai.moises.extension.inflateView
import ai.moises.ui.common.TextFieldView
import android.view.ViewGroup
import app.bridge.DelegatingAdapter
import callback.PlayableTaskProvider
import q5.P_2
import q5.o0

class PlaylistDetailsAdapter(
    playlist: Playlist?,
    val listener: DelegatingAdapter,
) : P_2() {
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
        holder: o0,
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
    ): o0 =
        PlaylistDetailsViewHolder(inflateView(parent, R.layout.create_playlist_details, false), PlayableTaskProvider(this, 22))
}
