/*
 * Sends focus to the list's button whenever the watched view gains focus. It then attaches a new
 * key listener, replacing any earlier one, so that Tab or D-pad down passes focus on to the list.
 */
package ai.moises.ui.playlist.playlistslist

import ai.moises.scalaui.component.button.ScalaUIButton
import android.view.View
import ai.moises.databinding.FragmentPlaylistListBinding

class PlaylistListFocusListener(
    val binding: FragmentPlaylistListBinding,
    val fragment: PlaylistListFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        with(binding.button as ScalaUIButton) {
            if (hasFocus) {
                requestFocus()
                setOnKeyListener(PlaylistListKeyListener(fragment))
            }
        }
    }
}
