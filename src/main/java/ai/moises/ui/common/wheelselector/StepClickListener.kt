/*
 * Click handler that moves the selector's stick list by one edgePadding step: mode 0 scrolls left
 * and any other mode scrolls right. A click does nothing while the list is still scrolling, or
 * when the centered position is already the first or last one.
 */
package ai.moises.ui.common.wheelselector

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class StepClickListener(
    val selector: WheelSelector,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(
        view: View
    ) {
        when (mode) {
            0 -> with(selector) {
                binding.sticksRecyclerView.also {
                    if (it.scrollState != RecyclerView.SCROLL_STATE_IDLE || lastCenteredPosition <= 0) return@with
                    it.smoothScrollBy(-edgePadding, 0)
                }
            }

            else -> with(selector) {
                binding.sticksRecyclerView.also {
                    if (it.scrollState != RecyclerView.SCROLL_STATE_IDLE) return@with
                    // With 10 items, a lastCenteredPosition of 9 blocks a further step right; a
                    // null adapter counts as zero items.
                    if (lastCenteredPosition >= (it.adapter?.itemCount ?: 0) - 1) return@with
                    it.smoothScrollBy(edgePadding, 0)
                }
            }
        }
    }
}
