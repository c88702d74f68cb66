package ai.moises.ui.mixerhost

import ai.moises.player.mixer.operator.MoisesMixerOperator

/**
 * The cast throws ClassCastException if mixerOperator is another implementation.
 */
internal suspend fun MixerHostViewModel.releaseMixer(): Unit {
    (mixerOperator as MoisesMixerOperator).release()
}
