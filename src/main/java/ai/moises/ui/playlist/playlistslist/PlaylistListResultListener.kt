/*
 * Reacts to pull-to-refresh and to fragment results sent to the playlist list. A refresh asks the
 * view model for a manual reload. Results are dispatched by request key: leave and delete results
 * queue the playlist for deletion, an edit result opens the edit sheet, and a creation result
 * opens the new playlist. A result whose bundle holds no playlist is ignored, and unknown keys
 * fall through with no effect.
 */
package ai.moises.ui.playlist.playlistslist

import ai.moises.analytics.PlaylistEvent
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.data.model.PlaylistToDelete
import ai.moises.domain.model.Playlist
import ai.moises.ui.playlist.editplaylist.EditPlaylistFragment
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PlaylistListResultListener(
    val fragment: PlaylistListFragment
) :
    SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {

    override fun onRefresh() = fragment.viewModel.refreshPlaylists(isManualRefresh = true)

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.apply {
            when (requestKey) {
                "LEFT_PLAYLIST_RESULT" -> {
                    // A missing playlist returns from the whole method, so nothing is queued.
                    val playlist: Playlist =
                        result.getParcelable("PLAYLIST_OBJECT") ?: return

                    // Queues the playlist with the playlist tab as its source, then asks the
                    // interactor to delete its queued items. Leaving is handled the same way as
                    // deleting.
                    viewModel.cyleNoInteractor.apply {
                        addDeletedItem(PlaylistToDelete(playlist, PlaylistSource.PlaylistTab))
                        deleteItems()
                    }
                }
                "DELETE_PLAYLIST_RESULT" -> {
                    val playlist = result.getParcelable<Playlist>("PLAYLIST_OBJECT") ?: return

                    viewModel.cyleNoInteractor.apply {
                        addDeletedItem(PlaylistToDelete(playlist, PlaylistSource.PlaylistTab))
                        deleteItems()
                    }
                }
                "EDIT_PLAYLIST_RESULT" -> {
                    val playlist = result.getParcelable<Playlist>("PLAYLIST_OBJECT") ?: return

                    val TAG = "ai.moises.ui.playlist.editplaylist.EditPlaylistFragment"

                    // Opens the edit sheet only when none with this tag is already attached, so
                    // repeated results show a single sheet.
                    if (childFragmentManager.findFragmentByTag(TAG) == null) {
                        val dialog = EditPlaylistFragment().apply {
                            arguments = bundleOf("ARG_PLAYLIST" to playlist, "ARG_SOURCE" to PlaylistSource.PlaylistTab)
                        }

                        dialog.show(childFragmentManager, TAG)
                    }
                }
                "playlist_created_result" -> {
                    result.getParcelable<Playlist>("playlist_created")
                        ?.let { fragment.openPlaylist(it) }
                }
            }
        }
    }
}
