/*
 * Suspending effect that feeds can-scroll changes from handleCanScrollChange into the state and
 * the callback.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Effect to handle scroll availability changes
 */
internal suspend fun ChordsGridCanScrollEffect(
    listState: LazyListState,
    scope: CoroutineScope,
    canScrollCallback: (Boolean) -> Unit,
    canScroll: MutableState<Boolean>
) {
    // Comparing first means the state write and the callback run only on a real change, never on a
    // repeated value.
    handleCanScrollChange(listState, scope)  {
        if (canScroll.value != it) {
            canScroll.value = it
            canScrollCallback(it)
        }
    }
}
