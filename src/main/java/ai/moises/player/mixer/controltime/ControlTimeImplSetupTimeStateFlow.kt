/*
 * Suspends while a child coroutine passes each strategy time-flow value to updateState.
 */
package ai.moises.player.mixer.controltime

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun ControlTimeImpl.setupTimeStateFlow(): Unit =
    coroutineScope {
        launch {
            // Null strategy or flow means nothing is collected and setup returns.
            strategy?.getTimeFlow()?.collect { value ->
                updateState(value)
            }
        }
    }
