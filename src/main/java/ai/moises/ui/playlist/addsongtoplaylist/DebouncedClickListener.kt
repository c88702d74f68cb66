/*
 * One click listener serves two buttons of the add-songs fragment, picked by type. Type 0 submits
 * the search query, hides the cancel button, clears a non-empty search bar and hides the keyboard,
 * then resets the bar's right margin. Any other type closes the search. Both branches use
 * PermissionHelper.lastCheckTime as the time of the last click, so a click in either branch blocks
 * the next one for 500 ms.
 */
package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.extension.updateMargin
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.SearchBarView
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View

internal class DebouncedClickListener(
    view: View,
    private val fragment: AddSongToPlaylistFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Ignore clicks that come within 500 ms of the previous one
                val shouldDebounceClick =
                    SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                // The timestamp is updated even for ignored clicks. Taps every 300 ms keep being
                // ignored after the first.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (shouldDebounceClick) {
                    fragment.submitSearchQuery()
                    val cancelButton = fragment.viewBinding.cancelButton as ScalaUITextView
                    cancelButton.visibility = View.GONE
                    val searchBar = fragment.viewBinding.searchBar as SearchBarView
                    val text = searchBar.text
                    if (!text.isNullOrEmpty()) {
                        (fragment.viewBinding.searchBar as SearchBarView).text = null
                        fragment.hideKeyboard()
                    }
                    searchBar.updateMargin(right = searchBar.resources.getDimension(2131166215).toInt())
                }
            }
            else -> {
                val shouldDebounceClick =
                    SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (shouldDebounceClick) {
                    fragment.closeSearch()
                }
            }
        }
    }

}
