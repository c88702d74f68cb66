/*
 * A keyboard action listener shared by two fragments, picked by type: 0 casts the fragment to
 * AddSongToPlaylistFragment, and any other type casts it to SearchFragment. In both cases only the
 * IME search action runs the search and hides the keyboard, returning true to consume it. Other
 * actions return false, leaving them to the view's default handling.
 */
package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.ui.searchtask.SearchFragment
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment

internal class EditorActionHandler(
    private val fragment: Fragment,
    private val type: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                // A type that doesn't match the fragment's class throws ClassCastException here.
                val fragment = fragment as AddSongToPlaylistFragment
                val handled = actionId == EditorInfo.IME_ACTION_SEARCH
                if (handled) {
                    fragment.searchCurrentText()
                    fragment.dismissKeyboard()
                }
                return handled
            }
            else -> {
                val fragment = fragment as SearchFragment
                val handled = actionId == EditorInfo.IME_ACTION_SEARCH
                if (handled) {
                    fragment.submitSearchQuery()
                    fragment.hideKeyboard()
                }
                return handled
            }
        }
    }
}
