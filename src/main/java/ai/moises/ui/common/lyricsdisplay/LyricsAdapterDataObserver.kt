package ai.moises.ui.common.lyricsdisplay

import androidx.recyclerview.widget.RecyclerView

/**
 * Watches the lyrics list's adapters (kind 0: the lines adapter, 1: the whole list with its
 * footer): when rows come in or change, the list goes back to the current line, the way
 * [LyricsDisplayView.scrollToPositionDelayed] is meant to be used after the view gets new content.
 */
class LyricsAdapterDataObserver(
    private val displayView: LyricsDisplayView,
    val kind: Int,
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() = scrollToCurrentLine()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = scrollToCurrentLine()

    private fun scrollToCurrentLine() {
        val viewModel = displayView.viewModel ?: return
        // Only while auto scroll is on, so a user's own scroll is not undone.
        if (!viewModel.autoScrollAllowed) return
        viewModel.nextLineState?.value?.let { displayView.scrollToPositionDelayed(it) }
    }
}
