/*
 * Adds the given task to the queue; skipped when no queue is referenced.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask

internal suspend fun MixerHostViewModel.buildPlayQueue(initialPlayableTask: PlayableTask) {
    queueOperator.queueRef?.get()?.addToQueue(initialPlayableTask)
}
