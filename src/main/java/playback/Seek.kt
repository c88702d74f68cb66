package playback

import ai.moises.player.mixer.operator.MixerOperator

/** Seeks the mixer to [position] (ms) as a final seek outside a drag (a tapped lyrics word). */
fun seekTo(mixerOperator: MixerOperator, position: Long) = mixerOperator.onStateChanged(position, true, false)
