/*
 * Serves both pull-to-refresh and toolbar menu clicks on the playlist screen. A refresh asks the
 * repository to refresh the current playlist, then refreshes the fragment's children, with no
 * connectivity check, unlike PlaylistClickListener. The more-options item opens
 * PlaylistMoreOptionsFragment for the loaded playlist.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.R
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.playlist.playlistmoreoptions.PlaylistMoreOptionsFragment
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PlaylistMenuListener(
    val fragment: PlaylistFragment
) : SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {
    override fun onRefresh() {
        val viewModel = fragment.viewModel
        // Without a current playlist id only refreshChildren runs.
        viewModel.currentPlaylist?.id?.run {
            (viewModel.playlistRepository as PlaylistRepositoryImpl)
                .refreshPlaylistOnPlaylistList(this)
        }
        fragment.doWhenFragmentResumed {
            refreshChildren()
        }
    }

    /**
     * Returns true only for menu_more_options, so every other item is reported as unhandled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_more_options -> {
                val playlistData = fragment.viewModel.playlistData.value
                // Nothing opens until playlistData has a value, yet the click still counts as
                // handled.
                if (playlistData != null) {
                    fragment.getChildFragmentManagerOrNull()?.run {
                        // Looking up the same tag used in show keeps a second tap from adding
                        // another instance while one is attached.
                        if (findFragmentByTag("ai.moises.ui.playlist.playlistmoreoptions.PlaylistMoreOptionsFragment") == null) {
                            PlaylistMoreOptionsFragment().apply {
                                // The playlist travels under the key "PLAYLIST_OBJECT".
                                arguments = bundleOf(
                                    Pair("PLAYLIST_OBJECT", playlistData)
                                )
                            }.show(
                                this, "ai.moises.ui.playlist.playlistmoreoptions.PlaylistMoreOptionsFragment"
                            )
                        }
                    }
                }
                return true
            }
        }
        return false
    }
}
