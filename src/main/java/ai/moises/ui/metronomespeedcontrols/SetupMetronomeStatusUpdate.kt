/*
 * Takes the first current task and forwards its non-null metronome status values into resetEvents
 * until cancelled.
 */
package ai.moises.ui.metronomespeedcontrols

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

internal suspend fun MetronomeSpeedControlsViewModel.setupMetronomeStatusUpdate() {
    coroutineScope {
        // Only the first task is used, and later task changes are not followed. A null task ends
        // the function at once.
        val task = getCurrentPlayableTaskInteractor().first() ?: return@coroutineScope
        // stateIn(this) keeps the shared flow inside this coroutineScope.
        getTaskMetronomeStatusInteractor(task).stateIn(this).collect {
            if (it == null) return@collect
            resetEvents.value = it
        }
    }
}
