/*
 * Shows the given playlist name as the title of the playlist fragment's toolbar.
 */
package ai.moises.ui.playlist.playlist

internal class SetupPlaylistInformationCallback(private val fragment: PlaylistFragment) : (String) -> Unit {
    override fun invoke(playlistName: String) {
        fragment.viewBinding.playlistToolbar.setTitle(playlistName)
    }
}
