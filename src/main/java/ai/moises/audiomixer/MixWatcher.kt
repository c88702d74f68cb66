/*
 * Combines several mixes into one state and one average progress by polling a fixed array of items
 * every 250 ms on its own background scope. Collectors write into the items under a lock on the
 * watcher, and the poll reads them under that same lock.
 */
package ai.moises.audiomixer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class MixWatcher(
    val count: Int,
) {
    val items: Array<MixItem> = Array(count) { MixItem(MixerStateEvent.PAUSED, 0f) }
    val pendingIds = mutableSetOf<Long>()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val mutableState = MutableStateFlow<MixerState>(MixerStateEvent.PAUSED)
    val mutableProgress = MutableStateFlow(0f)

    val state: StateFlow<MixerState> = mutableState
    val progress: StateFlow<Float> = mutableProgress

    init {
        // Polls the combined state and average progress of all items while any is paused or stopped
        scope.launch {
            var newState: MixerState
            do {
                synchronized(this@MixWatcher) {
                // Precedence runs stopped, then active, then any error, then paused while any item
                // lacks success. Only when every item has succeeded is a success built, with all
                // output paths joined in item order.
                newState = when {
                    items.any { item -> item.sate == MixerStateEvent.STOPPED } -> MixerStateEvent.STOPPED
                    items.any { item -> item.sate == MixerStateEvent.ACTIVE } -> MixerStateEvent.ACTIVE
                    items.any { item -> item.sate is MixStateError } -> MixStateError("Error")
                    items.any { item -> item.sate is MixStateSuccess == false } -> MixerStateEvent.PAUSED
                    else ->
                        MixStateSuccess(
                            items.flatMap { item ->
                                (item.sate as MixStateSuccess).outputPaths
                            },
                        )
                }

                mutableState.value = newState
                // Progress is the plain mean over count, e.g. 0.5 and 1.0 with count 2 give 0.75.
                mutableProgress.value = (items.sumOf { it.progress.toDouble() } / count).toFloat()
                }
                
                // The wait runs outside the lock so collectors can write between polls.
                delay(250L)
            } while (newState == MixerStateEvent.PAUSED || newState == MixerStateEvent.STOPPED)

            mutableState.value = MixerStateEvent.PAUSED
        }
    }
}
