package ai.moises.ui

import ai.moises.domain.model.Playlist
import ai.moises.ui.joinplaylist.JoinPlaylistViewModel

/**
 * The join-playlist screen's injected factory: builds its view model for the playlist handed in,
 * through the join-playlist kind of the shared view model factory.
 */
class ViewModelFactory(private val component: JoinPlaylistComponent) {
    operator fun invoke(playlist: Playlist?): JoinPlaylistViewModel =
        ai.moises.ui.common.paywalldialog.ViewModelFactory(
            ai.moises.ui.common.paywalldialog.ViewModelFactory.KIND_JOIN_PLAYLIST_VIEW_MODEL,
            component,
            playlist
        ).create(JoinPlaylistViewModel::class.java)
}
