/*
 * Copies each position the mixer operator emits into playbackTime.
 */
package ai.moises.ui.mixerlyrics

import ai.moises.player.mixer.operator.MoisesMixerOperator

internal suspend fun MixerLyricsViewModel.setupPlaybackPositionUpdate() {
    // Throws ClassCastException for other operator types.
    val mixerOp = mixerOperator as MoisesMixerOperator
    mixerOp.getPositionFlow().collect { time ->
        playbackTime.setValue(time)
    }
}
