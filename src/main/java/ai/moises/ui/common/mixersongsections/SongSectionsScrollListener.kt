/*
 * Ties RecyclerView scroll states to the section view model's autoscroll. Every state change
 * cancels the pending autoscroll job, dragging turns autoscroll off so focus stops following
 * playback, and coming to rest starts the delayed resume, while settling only cancels.
 */
package ai.moises.ui.common.mixersongsections

import androidx.recyclerview.widget.RecyclerView
class SongSectionsScrollListener(
    private val songSectionsView: SongSectionsView
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val viewModel = songSectionsView.viewModel
        viewModel?.cancelAutoscroll()

        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                viewModel?.let { startDelayedAutoscroll(it) }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                viewModel?.apply {
                    if (autoscrollEnabled) {
                        autoscrollEnabled = false
                    }
                }
            }
        }
    }
}
