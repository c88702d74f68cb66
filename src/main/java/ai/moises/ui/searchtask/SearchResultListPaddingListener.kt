/*
 * Inset handler that changes searchResultContainer's bottom margin directly on the view, using the
 * initial bottom padding plus the inset bottom.
 */
package ai.moises.ui.searchtask

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import ai.moises.extension.updateMargin

internal class SearchResultListPaddingListener(
    private val fragment: SearchFragment,
) : (View, WindowInsetsCompat, Rect, Rect) -> Unit {

    override fun invoke(
        view: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: Rect,
        initialMargin: Rect
    ) {
        // Example: an initial bottom padding of 8 and an inset bottom of 40 give
        // searchResultContainer a bottom margin of 48.
        fragment.binding.run {
            // 15: status bars, navigation bars, caption bar and IME
            searchResultContainer.updateMargin(bottom = initialPadding.bottom + windowInsets.getInsets(15).bottom)
        }
    }

}
