package ai.moises.ui.editsection

import androidx.recyclerview.widget.RecyclerView

internal class ScrollToPositionListener(
    private val fragment: EditSongSectionsFragment,
    private val position: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Waits until scrolling is idle, then removes itself so removeSectionAt runs once.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.removeSectionAt(position)
            fragment.viewBinding.sectionsList.removeOnScrollListener(this)
        }
    }
}
