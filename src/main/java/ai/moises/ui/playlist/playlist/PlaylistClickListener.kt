/*
 * Handles taps on two buttons chosen by type: TYPE_REFRESH_PLAYLIST refreshes the current playlist
 * and the fragment's children, and any other type navigates up.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.utils.ConnectivityMonitor
import android.view.View
import androidx.navigation.fragment.findNavController

class PlaylistClickListener(
    val fragment: PlaylistFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            TYPE_REFRESH_PLAYLIST -> {
                // Offline, the tap does nothing at all, neither the repository refresh nor the
                // child refresh.
                if (ConnectivityMonitor.isNetworkAvailable) {
                    val viewModel = fragment.viewModel
                    // With no current playlist or id the repository refresh is skipped, but
                    // refreshChildren still runs; the cast throws ClassCastException for any other
                    // repository class.
                    viewModel.currentPlaylist?.id?.run {
                        (viewModel.playlistRepository as PlaylistRepositoryImpl).refreshPlaylistOnPlaylistList(this)
                    }
                    fragment.doWhenFragmentResumed { refreshChildren() }
                }
            }
            else -> fragment.findNavController().navigateUp()
        }
    }

    companion object {
        const val TYPE_REFRESH_PLAYLIST = 0
    }
}
