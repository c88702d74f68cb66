/*
 * Passes the current playable task to the finish-tracking interactor, returning early when none is
 * set.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.D

internal suspend fun MixerHostViewModel.finishTracking() {
    val task: PlayableTask = this.currentPlayableTask.value ?: return
    this.finishTrackingInteractor.invoke(task)
    D.i(this.finishTrackingState.coroutineContext)
}
