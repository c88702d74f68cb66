package ai.moises.ui.searchtask

import ai.moises.extension.ViewRunnable
import android.view.View
import androidx.fragment.app.Fragment

internal class SearchResultItemRangeChangedListener(
    private val fragment: SearchFragment,
) : (Fragment) -> Unit {

    /**
     * The change data is ignored; any range change schedules the same 100 ms view action that
     * TaskSearchResultObserver schedules.
     */
    override fun invoke(data: Fragment) {
        fragment.viewBinding.run {
            // Runs the deferred view action on the result list after a short delay.
            val view: View = searchResultList
            view.postDelayed(ViewRunnable(0, view), 100)
        }
    }
}
