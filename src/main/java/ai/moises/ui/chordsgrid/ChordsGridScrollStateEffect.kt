/*
 * Suspending effect that starts scroll tracking on the given scope. It passes direction changes
 * straight to the callback and mirrors the scrolling flag into isScrolling.
 */
package ai.moises.ui.chordsgrid

import ai.moises.extension.ScrollDirection
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Effect to handle scroll state changes for direction and scrolling state
 */
internal suspend fun ChordsGridScrollStateEffect(
    scope: CoroutineScope,
    listState: LazyListState,
    scrollDirectionCallback: (ScrollDirection) -> Unit,
    isScrolling: MutableState<Boolean>
) {
    // isScrolling is the same state that ChordsGridScrollToPositionEffect reads to skip automatic
    // scrolling.
    scope.handleScrollStates(
        listState = listState,
        onScrollDirectionChange = scrollDirectionCallback,
        onScrollingStateChange = {
            isScrolling.value = it
        }
    )
}
