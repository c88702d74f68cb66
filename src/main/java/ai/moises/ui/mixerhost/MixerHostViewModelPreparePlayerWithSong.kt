/*
 * Optionally waits 300 ms, then prepares the mixer using the task's replay setting.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun MixerHostViewModel.preparePlayerWithSong(
    debounce: Boolean,
    playableTask: PlayableTask,
): Unit {
    if (debounce) {
        delay(300L)
    }

    val mixerOperator = this.mixerOperator
    val playerSettings = this.getPlayerSettings(playableTask.taskId)
    (mixerOperator as MoisesMixerOperator).preparePlayerMixer(playerSettings.isReplayEnabled())

    // Runs in readyStateScope, so this call returns without waiting for observation.
    readyStateScope.launch { observeReadyState() }
}
