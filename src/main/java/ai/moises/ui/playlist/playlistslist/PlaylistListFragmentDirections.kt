/*
 * The companion's single factory builds the directions that open one playlist, passing the
 * playlist and the source string as arguments.
 */
package ai.moises.ui.playlist.playlistslist

import ai.moises.domain.model.Playlist
import androidx.navigation.NavDirections

/** Safe Args directions from the playlist list (res/navigation/tab_navigation.xml). */
public class PlaylistListFragmentDirections private constructor() {
  public companion object {
    public fun actionPlaylistListFragmentToPlaylistDetailsFragment(playlist: Playlist, source: String): NavDirections =
      PlaylistsListToPlaylistDirections(playlist, source)
  }
}
