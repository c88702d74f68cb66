/*
 * Click handler that reruns the search through the fragment's submitSearchQuery.
 */
package ai.moises.ui.searchtask

import android.view.View

internal class RetrySearchButtonListener(
    private val fragment: SearchFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.submitSearchQuery()
    }
}
