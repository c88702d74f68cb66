// Branches of EditSongFocusChangeListener.onFocusChange whose kinds no caller in the build builds:
// 1 (AddSongToPlaylistFragment sets no such listener), 5 (an obfuscated view model) and the
// else branch (BackPressedCallback holds no focus members). Kept aside unchanged, so this file
// stays out of the build (tools/not-compiling.txt). Each block is a branch of the when (kind).
package ai.moises.ui.editsong

import ai.moises.ui.playlist.addsongtoplaylist.AddSongToPlaylistFragment
import app.ui.fragments.BackPressedCallback
import g9.DeleteAccountViewModel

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
