/*
 * Each kind has its own branch that casts owner to one particular fragment type, and a kind paired
 * with the wrong owner throws a ClassCastException. Kinds 0 and 3 hide the keyboard and clear
 * focus as soon as the view gains focus. Kind 2 drives the playlist search bar, and kind 4 passes
 * the focus state to the track pan value view. Kind 1 and any other value do nothing.
 */
package ai.moises.ui.editsong

import ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistFragment
import ai.moises.ui.playlist.editplaylist.EditPlaylistFragment
import ai.moises.ui.trackpan.TrackPanFragment
import ai.moises.extension.hideKeyboard
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.extension.updateMargin

import android.view.View

// One listener shared by several owners; kind selects the owner's behaviour.
internal class EditSongFocusChangeListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> if (hasFocus) {
                (owner as EditSongFragment).activity?.let { activity ->
                    activity.hideKeyboardAndClearFocus(view)
                }
            }

            2 -> {
                owner as AddTaskToPlaylistFragment
                // On focus loss the typed query is applied as a filter and then the keyboard is
                // hidden; if the text is null, no filter runs but the keyboard is still hidden.
                if (!hasFocus) {
                    owner.viewBinding.searchBar.text?.toString()?.let { query ->
                        owner.viewModel.filterPlaylists(query)
                    }
                    owner.context?.hideKeyboardAndClearFocus(owner.viewBinding.root)
                } else {
                    // On focus gain the cancel button is shown and the search bar's end margin is
                    // set to 0.
                    owner.viewBinding.cancelButton.visibility = View.VISIBLE
                    owner.viewBinding.searchBar.updateMargin(
                        end = 0,
                    )
                }
            }

            3 -> if (hasFocus) {
                (owner as EditPlaylistFragment).activity?.let { activity ->
                    activity.hideKeyboardAndClearFocus(view)
                }
            }

            4 -> {
                owner as TrackPanFragment
                owner.viewBinding.vTrackPanValue.setFocus(hasFocus)
            }

        }
    }
}
