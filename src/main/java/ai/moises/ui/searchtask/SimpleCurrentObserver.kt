package ai.moises.ui.searchtask

import androidx.recyclerview.widget.RecyclerView

/** The search results adapter's observer: a changed range nudges the result list. */
internal class SimpleCurrentObserver(private val fragment: SearchFragment) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        SearchResultItemRangeChangedListener(fragment)(fragment)
    }
}
