/*
 * Handles key presses on the list's button. On key-down of Tab or D-pad down it moves focus to the
 * playlist recycler view and consumes the event.
 */
package ai.moises.ui.playlist.playlistslist

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaylistListKeyListener(
    val fragment: PlaylistListFragment
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                // Tab or D-pad down moves focus on to the list
                KeyEvent.KEYCODE_TAB,
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    (fragment.viewBinding.playlistRecyclerView as RecyclerView).requestFocus()
                    return true
                }
            }
        }
        // Key-up events and all other keys go unhandled, so default handling still runs.
        return false
    }
}
