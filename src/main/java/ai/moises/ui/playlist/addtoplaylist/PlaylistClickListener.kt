/*
 * Reacts to a playlist tap by storing the playlist on the view model. When the network is
 * available, it shows a dialog if the task is already in that playlist and otherwise adds the task
 * directly. When offline, it shows a lost-connection error instead.
 */
package ai.moises.ui.playlist.addtoplaylist

import ai.moises.domain.model.Playlist
import ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistFragment.Companion.addTaskToPlaylist
import ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistFragment.Companion.showLostConnectionError
import ai.moises.utils.PermissionHelper
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment

import ai.moises.ui.playlist.playlistslist.PlaylistActionListener

class PlaylistClickListener(val fragment: AddTaskToPlaylistFragment) :
    PlaylistActionListener() {
    override fun onPlaylistClicked(playlist: Playlist) {
        // The playlist is stored before the network check, so it stays set even when the click
        // ends offline.
        fragment.viewModel.currentPlaylist = playlist
        if (PermissionHelper.isNetworkAvailable()) {
            // When no task is loaded, an online click only stores the playlist.
            fragment.viewModel.task?.let { task ->
                if (task.playlistsIds.contains(playlist.id)) {
                    val context = fragment.requireContext()
                    val dialog = buildScalaUIDialogFragment(
                        context, AddTaskDialogConfig(fragment, task, playlist)
                    )
                    dialog.show(fragment.childFragmentManager, "MODAL_KEY")
                } else {
                    fragment.addTaskToPlaylist(task, playlist)
                }
            }
        } else {
            fragment.showLostConnectionError("AddTaskToPlaylistFragment.onPlaylistClicked")
        }
    }
}
