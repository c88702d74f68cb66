/*
 * Forwards every scroll direction to onScroll. For user scrolling up or down it also reports true
 * to onUserScrolling and restarts a single background job. Other directions only reach onScroll.
 */
package ai.moises.ui.chordsgrid

import ai.moises.extension.ScrollDirection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ScrollDirectionCollector(
    val onScroll: (ScrollDirection) -> Unit,
    val onUserScrolling: (Boolean) -> Unit,
    val scrollJob: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope
) : FlowCollector<ScrollDirection> {

    override suspend fun emit(value: ScrollDirection) {
        val direction = value
        onScroll(direction)
        when (direction) {
            ScrollDirection.UserScrollingUp, ScrollDirection.UserScrollingDown -> {
                val isUserScrolling = true
                onUserScrolling(isUserScrolling)
                // The previous job is cancelled and cleared first, so scrollJob holds at most one
                // ChordsGridScrollStates job and rapid scroll events restart it instead of
                // stacking copies.
                scrollJob.element?.cancel()
                scrollJob.element = null
                // The new job runs on Dispatchers.IO and receives onUserScrolling with null.
                scrollJob.element = scope.launch(Dispatchers.IO, block = ChordsGridScrollStates(onUserScrolling, null))
            }

            else -> Unit
        }
    }
}
