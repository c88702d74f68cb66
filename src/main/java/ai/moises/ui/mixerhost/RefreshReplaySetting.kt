package ai.moises.ui.mixerhost

import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator

/**
 * A null currentTask looks up player settings with an empty task id.
 */
private suspend fun MixerHostViewModel.refreshReplaySetting(): Unit {
    ((mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine).setLooping(
        isLooping = getPlayerSettings(currentTask?.taskId.orEmpty()).isReplayEnabled(),
    )
}
