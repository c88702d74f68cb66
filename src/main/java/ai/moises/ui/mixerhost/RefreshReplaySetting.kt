package ai.moises.ui.mixerhost

import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator

/**
 * A null currentPlayableTask looks up player settings with an empty task id.
 */
internal suspend fun MixerHostViewModel.refreshReplaySetting(): Unit {
    ((mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine).setLooping(
        looping = mergedPlayerSettings(currentPlayableTask?.taskId.orEmpty()).isReplayEnabled,
    )
}
