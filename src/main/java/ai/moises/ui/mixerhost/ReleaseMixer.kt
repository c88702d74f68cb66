package ai.moises.ui.mixerhost

import ai.moises.player.mixer.operator.MoisesMixerOperator

/**
 * Releases the mixer in the operator's own scope, so a caller that cannot suspend can close the
 * mixer. The cast throws ClassCastException if mixerOperator is another implementation.
 */
internal fun MixerHostViewModel.releaseMixer(): Unit {
    (mixerOperator as MoisesMixerOperator).releaseNonSuspend()
}
