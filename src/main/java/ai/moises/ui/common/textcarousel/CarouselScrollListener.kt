/*
 * Listens to scrolling of a text carousel's list and passes the results to the chords view and
 * mixer screen. When type is 0, each scroll reports where the fully visible last (lock) item sits
 * on screen and whether the lock item is at the centre, and each scroll state change updates the
 * carousel's centre alignment. For other types, the first idle state after the carousel is marked
 * initialized seeks the chords view to the centred item. The listener chains are cast to
 * ChordsView and MixerChordsListener, so other implementations would throw ClassCastException.
 */
package ai.moises.ui.common.textcarousel

import ai.moises.extension.visibleRectOnScreen
import ai.moises.ui.common.chords.ChordsView
import ai.moises.ui.mixer.MixerChordsListener
import ai.moises.ui.mixer.MixerFragment
import androidx.recyclerview.widget.RecyclerView
class CarouselScrollListener(
    private val carousel: TextCarousel,
    private val type: Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (type == TAPER_SCROLL_LISTENER) {
            // The child under the exact centre of the list is the centred one; this is null when
            // the centre falls in a gap between items.
            val child = recyclerView.findChildViewUnder(
                recyclerView.width / 2F,
                recyclerView.height / 2F
            )
            val centeredHolder = child?.let { recyclerView.getChildAdapterPosition(it) }?.let { recyclerView.findViewHolderForAdapterPosition(it) }

            // A missing adapter or an empty list gives null here, which skips the lock-bounds
            // report.
            val itemCount = recyclerView.adapter?.itemCount?.takeIf { it > 0 }
            if (itemCount != null) {
                val listener = carousel.textCarouselListener
                if (listener != null) {
                    // The lock is expected to be the last adapter item; if it is not laid out or
                    // is not a LockViewHolder, lockRect stays null and 0, 0 is reported.
                    val lastView =
                        recyclerView.findViewHolderForAdapterPosition(itemCount - 1) as? LockViewHolder

                    // Only report the lock bounds when the lock item is fully visible
                    val lockRect = lastView?.itemView?.let { root ->
                        visibleRectOnScreen(root, true).takeIf { rect ->
                            rect.width() == root.width
                        }
                    }

                    (listener as ChordsView).chordsListener?.let { chordsListener ->
                        (chordsListener as MixerChordsListener).fragment.onChordsWidthChanged(
                            lockRect?.left ?: 0, lockRect?.width() ?: 0
                        )
                    }
                }
            }

            // The lock-focus report does not depend on item count: with no centred holder it
            // reports false.
            carousel.textCarouselListener?.let { listener ->
                val isLockCentered = centeredHolder is LockViewHolder
                (listener as ChordsView).chordsListener?.let { chordsListener ->
                    (chordsListener as MixerChordsListener).fragment.viewModel
                        .onChordLockIconFocused(isLockCentered)
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (type == TAPER_SCROLL_LISTENER) {
            // Alignment is turned off while the user drags.
            carousel.centerAligned = newState != RecyclerView.SCROLL_STATE_DRAGGING && !(
                    newState == RecyclerView.SCROLL_STATE_SETTLING && carousel.selectedPosition == 1
                    )
            carousel.selectedPosition = newState
            return
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (carousel.initialized) {
                // findCenterItemPosition yields -1 when nothing is centred, and takeIf drops that
                // so no seek happens.
                val lockPosition = TextCarousel.findCenterItemPosition(recyclerView).takeIf { it > -1 }
                lockPosition?.let {
                    carousel.textCarouselListener?.let { listener ->
                        (listener as ChordsView).seekToChordAt(lockPosition)
                    }
                }
            }
            // The flag is cleared on every idle state, so the seek runs at most once after each
            // time initialized is set.
            carousel.initialized = false
        }
    }

    companion object {
        private const val TAPER_SCROLL_LISTENER = 0x00
        private const val POSTER_SCROLL_LISTENER = 0x01
    }
}
