/*
 * Passes each emitted queue value to updateCurrentTaskOnChange, cancelling the previous call when
 * a new value arrives.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MixerHostViewModel.setupCurrentTaskUpdate() {
    queueOperator.queueRef?.get()?.getQueueFlow()?.collectLatest { updateCurrentTaskOnChange(it as PlayableTask?) }
}
