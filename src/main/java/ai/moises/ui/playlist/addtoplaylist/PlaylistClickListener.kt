package ai.moises.ui.playlist.addtoplaylist

import ai.moises.domain.model.Playlist
import ai.moises.utils.isNetworkAvailable
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment

import listeners.CursorQueryHelper

class PlaylistClickListener(val fragment: AddTaskToPlaylistFragment) :
    CursorQueryHelper() {
    override fun onPlaylistSelected(playlist: Playlist) {
        // Set before the network check, so it is stored even when offline.
        fragment.viewModel.currentPlaylist = playlist
        if (isNetworkAvailable()) {
            // With no task loaded, a click does nothing.
            fragment.viewModel.task?.let { task ->
                if (task.playlistIds.contains(playlist.id)) {
                    val context = fragment.requireContext()
                    val dialog = buildScalaUIDialogFragment(
                        context, fragment.builtDisplayAlertToAddTaskAction(task, playlist)
                    )
                    dialog.p0(fragment.n(), "MODAL_KEY")
                } else {
                    fragment.addTaskToPlaylist(task, playlist)
                }
            }
        } else {
            fragment.showLostConnectionError("AddTaskToPlaylistFragment.onPlaylistClicked")
        }
    }
}
