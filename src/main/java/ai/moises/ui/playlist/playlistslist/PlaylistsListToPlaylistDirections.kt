/*
 * Holds the chosen playlist and its source. Navigation reads actionId to pick the route, and
 * arguments to hand over both values.
 */
package ai.moises.ui.playlist.playlistslist

import ai.moises.R
import ai.moises.domain.model.Playlist
import android.os.Bundle
import androidx.navigation.NavDirections

/** Safe Args directions of res/navigation/tab_navigation.xml: the playlist list opens a playlist. */
public data class PlaylistsListToPlaylistDirections(
  public val playlist: Playlist,
  public val source: String,
) : NavDirections {
  override val actionId: Int = R.id.action_playlistListFragment_to_playlistFragment

  /**
   * A fresh Bundle is built on each read. putParcelable needs Playlist to be Parcelable.
   */
  override val arguments: Bundle
    get() = Bundle().apply {
      putParcelable("playlist", playlist)
      putString("source", source)
    }
}
