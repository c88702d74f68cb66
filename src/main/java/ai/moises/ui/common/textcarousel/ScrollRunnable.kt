/*
 * Smoothly scrolls the list when run, either to position 0 when scrollToStart is true or otherwise
 * to the given position, which is ignored in that case.
 */
package ai.moises.ui.common.textcarousel

import androidx.recyclerview.widget.RecyclerView

class ScrollRunnable(
    private val scrollToStart: Boolean,
    private val recyclerView: RecyclerView,
    private val position: Int
) : Runnable {

    override fun run() {
        if (scrollToStart) {
            recyclerView.smoothScrollToPosition(POSITION_START)
        } else {
            recyclerView.smoothScrollToPosition(position)
        }
    }

    companion object {
        private const val POSITION_START = 0x00
    }
}
