/*
 * Applies a PlaylistBackground to the fragment's background view. The color is set first and the
 * image then loaded over it with Coil.
 */
package ai.moises.ui.playlist.playlist

import android.graphics.Color
import androidx.lifecycle.Observer
import coil.load

class PlaylistBackgroundObserver(
    val fragment: PlaylistFragment
) : Observer<PlaylistBackground> {
    override fun onChanged(background: PlaylistBackground) {
        with(fragment) {
            with(background) {
                val ivPlaylistBackground = viewBinding.playlistBackground
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                color?.let { ivPlaylistBackground.setBackgroundColor(Color.parseColor(it)) }
                url?.let {
                    ivPlaylistBackground.load(it)
                }
            }
        }
    }
}
