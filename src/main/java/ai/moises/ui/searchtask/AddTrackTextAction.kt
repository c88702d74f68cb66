/*
 * Click handler that does the same as the button action: it hides the keyboard, then posts an
 * empty add-track result to the parent.
 */
package ai.moises.ui.searchtask

import android.view.View
import androidx.core.os.bundleOf

internal class AddTrackTextAction(
    private val searchFragment: SearchFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        searchFragment.hideKeyboard()
        searchFragment.parentFragmentManager.setFragmentResult("ON_SEARCH_ADD_TRACK_CLICKED", bundleOf())
    }
}
