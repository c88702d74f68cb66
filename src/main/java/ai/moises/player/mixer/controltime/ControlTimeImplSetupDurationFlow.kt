/*
 * Suspends while a child coroutine forwards each duration from the strategy's flow to
 * updateDuration.
 */
package ai.moises.player.mixer.controltime

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun ControlTimeImpl.setupDurationFlow(): Unit =
    coroutineScope {
        launch {
            // A null strategy or flow ends the coroutine immediately.
            strategy?.getDurationFlow()?.collect { duration ->
                updateDuration(duration)
            }
        }
    }
