package ai.moises.ui.common.textcarousel

import ai.moises.ui.common.wheelselector.WheelSelectorLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Runnable that performs one of several actions on [recyclerView], selected by [action].
 */
class CarouselActionRunnable(
    private val recyclerView: RecyclerView,
    private val action: Int
) : Runnable {

    override fun run() {
        // Any action value outside the three constants, including unknown ones, falls through to
        // the wheel selector's item scale update.
        when (action) {
            SCROLL_TO_START_ACTION -> {
                recyclerView.scrollToPosition(0)
                // Posted rather than run inline, so item scales are recomputed on a later pass
                // after the jump to index zero.
                recyclerView.post(
                    CarouselActionRunnable(recyclerView, INVALIDATE_ITEMS_ACTION)
                )
            }

            INVALIDATE_ITEMS_ACTION -> {
                // With any other layout manager type this action does nothing.
                val manager = recyclerView.layoutManager as? HighlightTextCarouselLayoutManager
                manager?.updateItemScales()
            }

            ENABLE_SCALING_ACTION -> {
                val manager = recyclerView.layoutManager as? HighlightTextCarouselLayoutManager
                manager?.apply {
                    // The flag is set before recomputing so updateItemScales already sees scaling
                    // enabled.
                    scalingEnabled = true
                    updateItemScales()
                }
            }

            else -> (recyclerView.layoutManager as? WheelSelectorLayoutManager)?.updateItemScales()
        }
    }

    companion object {
        private const val SCROLL_TO_START_ACTION = 0x00
        private const val INVALIDATE_ITEMS_ACTION = 0x01
        private const val ENABLE_SCALING_ACTION = 0x02
    }
}
