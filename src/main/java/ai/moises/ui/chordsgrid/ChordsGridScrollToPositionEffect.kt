/*
 * Suspending effect that brings currentPosition into view only while no scroll is in progress. It
 * jumps on the first run and animates afterwards.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Effect to handle scrolling to current chord position when not manually scrolling
 */
internal suspend fun ChordsGridScrollToPositionEffect(
    listState: LazyListState,
    currentPosition: Int,
    isScrolling: MutableState<Boolean>,
    isFirstScrolling:  MutableState<Boolean>
) {
    if (!isScrolling.value) {
        val offsetItem = listState.layoutInfo.visibleItemsInfo.firstOrNull()
        // The offset is minus twice the size of the first visible item, so a size of 80 gives
        // -160; with no visible items it is 0.
        val offset = offsetItem?.let { -it.size * 2 } ?: 0

        if (isFirstScrolling.value) {
            // The flag is cleared before scrolling, so only the first run jumps without animation.
            isFirstScrolling.value = false
            listState.scrollToItem(currentPosition, scrollOffset = offset)
        } else {
            listState.animateScrollToItem(currentPosition, scrollOffset = offset)
        }
    }
}
