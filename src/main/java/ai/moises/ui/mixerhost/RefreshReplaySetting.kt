package ai.moises.ui.mixerhost

import ai.moises.player.mixer.operator.MoisesMixerOperator

/**
 * A null currentPlayableTask looks up player settings with an empty task id.
 */
internal suspend fun MixerHostViewModel.refreshReplaySetting(): Unit {
    (mixerOperator as MoisesMixerOperator).mixerEngine.setLooping(
        looping = mergedPlayerSettings(currentPlayableTask?.taskId.orEmpty()).isReplayEnabled,
    )
}
