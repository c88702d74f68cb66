/*
 * Combines bpm and selected index into a speed title and publishes each non-null title, running
 * until its scope is cancelled.
 */
package ai.moises.ui.metronomespeedcontrols

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

internal suspend fun MetronomeSpeedControlsViewModel.setupSpeedTitleUpdate() {
    coroutineScope {
        // combine waits until both flows have emitted. After that, it recomputes the title
        // whenever either one changes.
        combine(
            bpmFlow,
            selectedIndexFlow,
            {
                    bpm,
                    index,
                ->
                speedTitle(bpm, index)
            },
        ).mapNotNull { it }
            .stateIn(this)
            .collectLatest {
                // stateIn skips titles equal to the previous one, so only changed titles reach
                // uiEvents.
                publishSpeedTitle(it)
            }
    }
}
