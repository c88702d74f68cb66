/*
 * Suspends while a child coroutine passes each loopSectionOperator.limitationFlow value to
 * updateLoop.
 */
package ai.moises.player.mixer.controltime

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun ControlTimeImpl.setup(): Unit =
    coroutineScope {
        launch {
            loopSectionOperator.limitationFlow.collect(::updateLoop)
        }
    }
