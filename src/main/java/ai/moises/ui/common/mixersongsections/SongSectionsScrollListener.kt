package ai.moises.ui.common.mixersongsections

import androidx.recyclerview.widget.RecyclerView
import q5.d0

class SongSectionsScrollListener(
    private val songSectionsView: SongSectionsView
) : d0() {
    /**
     * Every state change cancels pending autoscroll. Idle restarts it. Dragging turns it off so
     * focus stops following playback. Settling only cancels.
     */
    override fun a(recyclerView: RecyclerView, newState: Int) {
        val viewModel = songSectionsView.viewModel
        viewModel?.cancelAutoscroll()

        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                viewModel?.startDelayedAutoscroll()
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
