/*
 * Suspends while a child coroutine hands each segments list from the strategy to
 * updateProgressSegments.
 */
package ai.moises.player.mixer.controltime

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun ControlTimeImpl.setupProgressSegmentsFlow(): Unit =
    coroutineScope {
        launch {
            // strategy is read once when collection starts; null skips collection entirely.
            strategy?.getSegmentsFlow()?.collect { segments ->
                updateProgressSegments(segments)
            }
        }
    }
