package ai.moises.ui.chordsgrid

import ai.moises.extension.ScrollDirection
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Reports whether the list can be scrolled: it is scrolled away from the top,
 * or its visible items are taller than the viewport.
 */
suspend fun handleCanScrollChange(
  listState: LazyListState,
  canScrollCallback: (Boolean) -> Unit,
) {
  val firstVisibleItemIndex = snapshotFlow { listState.firstVisibleItemIndex }
  val firstVisibleItemScrollOffset = snapshotFlow { listState.firstVisibleItemScrollOffset }
  val totalItemsCount = snapshotFlow { listState.layoutInfo.totalItemsCount }
  val visibleItemsHeight = snapshotFlow {
    listState.layoutInfo.visibleItemsInfo.sumOf { it.size } + listState.layoutInfo.afterContentPadding
  }
  val viewPortHeight = snapshotFlow { listState.layoutInfo.viewportSize.height }

  // Reads as index > 0 || offset > 0 || (itemsCount > 0 && itemsHeight > viewportHeight). For
  // example, items of 300 and 300 plus 50 padding give 650 > 600, so true.
  combine(
    firstVisibleItemIndex,
    firstVisibleItemScrollOffset,
    totalItemsCount,
    visibleItemsHeight,
    viewPortHeight,
  ) { index, offset, itemsCount, itemsHeight, viewportHeight ->
    index > 0 || offset > 0 || itemsCount > 0 && itemsHeight > viewportHeight
  }.collectLatest { canScroll ->
    canScrollCallback(canScroll)
  }
}

/**
 * Tracks the scroll direction of the list and whether the user is scrolling.
 * A direction change is only reported after it has been seen 5 times, and
 * scrolling is reported as stopped 4 seconds after the last update.
 */
suspend fun handleScrollStates(
  listState: LazyListState,
  coroutineScope: CoroutineScope,
  onScrollDirectionChange: (ScrollDirection) -> Unit = {},
  onIsScrollingChange: (Boolean) -> Unit = {},
) {
  val isScrollInProgressFlow = snapshotFlow { listState.isScrollInProgress }
  val firstVisibleItemIndexFlow = snapshotFlow { listState.firstVisibleItemIndex }
  val firstVisibleItemScrollOffsetFlow = snapshotFlow { listState.firstVisibleItemScrollOffset }

  // Seeded from the current position so the first comparison is against where the list starts.
  var previousFirstVisibleItemIndex = listState.firstVisibleItemIndex
  var previousFirstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset
  var prevDirection = ScrollDirection.ScrollingDown
  var prevDirectionCount = 0

  var isScrollingJob: Job? = null

  // combine emits only after every source, including the interaction flow, has emitted at least
  // once.
  combine(
    isScrollInProgressFlow,
    firstVisibleItemIndexFlow,
    firstVisibleItemScrollOffsetFlow,
    listState.interactionSource.interactions,
  ) { isScrollInProgress: Boolean, index: Int, offset: Int, interaction: Interaction ->
    var direction = if (previousFirstVisibleItemIndex != index) {
      if (previousFirstVisibleItemIndex > index) ScrollDirection.ScrollingUp else ScrollDirection.ScrollingDown
    } else if (previousFirstVisibleItemScrollOffset > offset) {
      ScrollDirection.ScrollingUp
    } else {
      // An unchanged index and offset counts as down.
      ScrollDirection.ScrollingDown
    }

    // Only switch direction once the new one has been seen several times
    if (direction != prevDirection) {
      // The counter grows on every emission whose direction differs from prevDirection, so the
      // fifth such emission adopts the new direction and restarts the count.
      if (++prevDirectionCount >= 5) {
        prevDirectionCount = 0
        prevDirection = direction
      } else {
        direction = prevDirection
      }
    }

    // && binds tighter than ||, so this is (isScrollInProgress && interaction is DragInteraction.Start) ||
    // (interaction !is DragInteraction.Stop && interaction !is DragInteraction.Cancel).
    val isUserScrolling = isScrollInProgress && interaction is DragInteraction.Start ||
      interaction !is DragInteraction.Stop && interaction !is DragInteraction.Cancel
    previousFirstVisibleItemIndex = index
    previousFirstVisibleItemScrollOffset = offset

    if (isUserScrolling) {
      direction = when (direction) {
        ScrollDirection.ScrollingUp -> ScrollDirection.UserScrollingUp
        ScrollDirection.ScrollingDown -> ScrollDirection.UserScrollingDown
        else -> direction
      }
    }
    direction
  }.collectLatest { direction ->
    onScrollDirectionChange(direction)
    onIsScrollingChange(true)
    // Each emission cancels the pending reset, so false is reported only 4 s after the last
    // emission.
    isScrollingJob?.cancel()
    isScrollingJob = coroutineScope.launch {
      delay(4000L)
      onIsScrollingChange(false)
    }
  }
}
