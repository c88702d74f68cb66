package ai.moises.ui.playlist.editplaylist

import ai.moises.R
import ai.moises.utils.ClickDebounce
import ai.moises.utils.ConnectivityError
import ai.moises.utils.messagedispatcher.MessageDispatcher
import android.os.SystemClock
import android.view.View

/**
 * The edit screen's buttons: action 0 closes (asking first when there are changes), any other
 * action saves the changes and closes. Clicks within 500 ms of the previous one are ignored.
 */
class EditPlaylistClickListener(
    view: View,
    private val fragment: EditPlaylistFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val isClickable = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
        ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
        if (!isClickable) return
        when (action) {
            0 -> fragment.askToDiscard()
            else -> try {
                fragment.getViewModel().trackPlaylistEdits()
                fragment.dismiss()
            } catch (error: ConnectivityError) {
                // Offline, the screen stays open with its changes.
                MessageDispatcher.attachView(R.string.lost_connection, null)
            }
        }
    }
}
