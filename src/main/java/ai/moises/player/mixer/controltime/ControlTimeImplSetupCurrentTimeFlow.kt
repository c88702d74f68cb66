/*
 * Suspends while a child coroutine forwards each position emitted by the strategy to
 * updateCurrentTime.
 */
package ai.moises.player.mixer.controltime

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun ControlTimeImpl.setupCurrentTimeFlow(): Unit =
    coroutineScope {
        launch {
            // strategy is read once; if it or its flow is null, setup returns at once.
            strategy?.getCurrentPositionFlow()?.collect { currentPosition ->
                updateCurrentTime(currentPosition)
            }
        }
    }
