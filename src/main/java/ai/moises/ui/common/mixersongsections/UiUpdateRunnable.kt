/*
 * A Runnable that applies one of three unrelated UI updates chosen by mode, casting view to the
 * type that mode expects, so a mismatched view throws ClassCastException when run. Mode 0 toggles
 * edit mode on the sections view, mode 1 adjusts the playlist screen's loading and header
 * controls, and any other mode goes through the q_2 branch.
 */
package ai.moises.ui.common.mixersongsections

import ai.moises.ui.playlist.playlistslist.PlaylistListFragment
import android.view.View
import androidx.media3.exoplayer.r
import androidx.media3.exoplayer.y_2
import com.google.firebase.crashlytics.internal.common.q_2

class UiUpdateRunnable(
    private val mode: Int,
    private val view: Any,
    private val enable: Boolean
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (view as SongSectionsView).setEditMode(enable)

            1 -> (view as PlaylistListFragment).let {
                val isEmptyViewVisible =
                    it.viewBinding.playlistEmptyListContainer.visibility == View.VISIBLE

                it.viewBinding.playlistEmptyState.primary.visibility = View.GONE
                // The loading state shows only when enable is true and the empty-list container is
                // hidden, and the header's new button is hidden exactly while enable is true.
                it.viewBinding.playlistsLoadingState.visibility =
                    if (isEmptyViewVisible || !enable) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                it.viewBinding.playlistItemHeaderNewButton.visibility =
                    if (enable) View.GONE else View.VISIBLE
            }

            else -> (view as q_2).let {
                val player = (it.c as y_2).a
                // Writes l0 and calls w.e only when the value changes, so repeated runs with the
                // same flag do nothing.
                if (player.l0 != enable) {
                    player.l0 = enable
                    player.w.e(23, r(1, enable))
                }
            }
        }
    }
}
