package ai.moises.ui.playlist.playlistslist

import ai.moises.domain.model.Playlist
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.playlist.playlistmoreoptions.PlaylistMoreOptionsFragment
import androidx.core.os.bundleOf

class PlaylistItemActionListener(val fragment: PlaylistListFragment) :
    PlaylistActionListener() {
    override fun onPlaylistClicked(playlist: Playlist) = fragment.openPlaylist(playlist)

    override fun onPlaylistMoreButtonClicked(playlist: Playlist) {
        val TAG = "ai.moises.ui.playlist.playlistmoreoptions.PlaylistMoreOptionsFragment"
        // Nothing opens when the fragment has no manager. The tag check keeps a second options
        // sheet from opening while one is already attached. The sheet's results reach the list's
        // child manager, where the list listens for them.
        fragment.getChildFragmentManagerOrNull()?.let { fragmentManager ->
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                val dialog = PlaylistMoreOptionsFragment().apply {
                    arguments = bundleOf("PLAYLIST_OBJECT" to playlist)
                }

                dialog.show(fragmentManager, TAG)
            }
        }
    }
}
