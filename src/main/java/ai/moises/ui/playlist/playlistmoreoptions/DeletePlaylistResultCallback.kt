/*
 * When invoked, it posts DELETE_PLAYLIST_RESULT with the view model's playlist to the parent
 * fragment manager, then dismisses the fragment.
 */
package ai.moises.ui.playlist.playlistmoreoptions

import androidx.core.os.bundleOf

class DeletePlaylistResultCallback(private val fragment: PlaylistMoreOptionsFragment) : () -> Unit {

    override fun invoke() {
        val result = bundleOf("PLAYLIST_OBJECT" to fragment.viewModel.playlist)
        fragment.parentFragmentManager.setFragmentResult("DELETE_PLAYLIST_RESULT", result)
        fragment.dismiss()
    }

}
