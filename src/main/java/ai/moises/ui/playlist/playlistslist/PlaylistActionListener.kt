package ai.moises.ui.playlist.playlistslist

import ai.moises.domain.model.Playlist

/**
 * Receives the clicks on a row of [PlaylistsAdapter]: the row itself and its more button.
 */
abstract class PlaylistActionListener {
    abstract fun onPlaylistClicked(playlist: Playlist)

    /** Rows whose more button is hidden never call this. */
    open fun onPlaylistMoreButtonClicked(playlist: Playlist) {}
}
