/*
 * Collects the concrete operator's playing-state flow through collectUntil. Each Boolean goes to
 * prepareSongDataPredicate and prepareSongDataAction, so tracking for playableTask is configured
 * when the mixer becomes available.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import ai.moises.extension.collectUntil
import ai.moises.player.mixer.operator.MoisesMixerOperator

private suspend fun MixerHostViewModel.prepareSongDataCollector(playableTask: PlayableTask) {
    (mixerOperator as MoisesMixerOperator).playingStateFlow.collectUntil(
        predicate = { isAvailable ->
            prepareSongDataPredicate(isAvailable)
        },
        action = { isAvailable ->
            prepareSongDataAction(isAvailable, playableTask)
        },
    )
}
