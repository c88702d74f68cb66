/*
 * Collects metronome button states for the task until the flow ends. stateIn first waits for an
 * initial value and then skips repeated equal values.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn

internal suspend fun MixerHostViewModel.setupMetronomeSpeedChangesUpdate(
    scope: CoroutineScope,
    task: PlayableTask,
) {
    metronomeButtonStateInteractor
        .observe(task = task)
        .stateIn(scope)
        .collect(MixerHostFlowCollector(this, 4))
}
