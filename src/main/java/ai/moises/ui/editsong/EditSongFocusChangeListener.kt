package ai.moises.ui.editsong

import ai.moises.ui.playlist.addsongtoplaylist.AddSongToPlaylistFragment
import ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistFragment
import ai.moises.ui.playlist.editplaylist.EditPlaylistFragment
import ai.moises.ui.trackpan.TrackPanFragment
import ai.moises.extension.hideKeyboard
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.extension.updateMargin
import app.ui.fragments.BackPressedCallback
import g9.DeleteAccountViewModel

import android.view.View

// One listener shared by several owners; kind selects the owner's behaviour.
internal class EditSongFocusChangeListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnFocusChangeListener {

    /**
     * kind must match the owner's type, or the cast throws ClassCastException on the first focus
     * change.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            // Kinds 0 and 3 act only when focus is gained; losing focus does nothing.
            0 -> if (hasFocus) {
                (owner as EditSongFragment).activity?.let { activity ->
                    activity.hideKeyboardAndClearFocus(view)
                }
            }

            1 -> {
                owner as AddSongToPlaylistFragment
                if (hasFocus) {
                    owner.viewBinding.cancelButton.visibility = View.VISIBLE
                    owner.viewBinding.search.updateMargin(
                        end = 0,
                    )
                } else {
                    owner.hideSearch()
                }
            }

            2 -> {
                owner as AddTaskToPlaylistFragment
                if (!hasFocus) {
                    // On losing focus the query is sent before the keyboard is hidden and focus
                    // cleared; null text skips only the query.
                    owner.viewBinding.searchBar.text?.toString()?.let { query ->
                        owner.viewModel.setSearchQuery(query)
                    }
                    owner.context?.hideKeyboardAndClearFocus(owner.viewBinding.root)
                } else {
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

            // Kind 5 ignores hasFocus and reapplies the current state on every change.
            5 -> with(owner as DeleteAccountViewModel) {
                applyState(currentState())
            }

            else -> {
                // Any other kind, including negatives, treats owner as BackPressedCallback.
                owner as BackPressedCallback
                owner.focused = hasFocus
                owner.updateState()
                // updateState has already run with focused false before the callback is
                // deactivated and pending cleared.
                if (!hasFocus) {
                    owner.setActive(false)
                    owner.pending = false
                }
            }
        }
    }
}
