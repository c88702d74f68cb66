/*
 * Hands each position from the mixer operator's flow to timeFlow's i.
 */
package ai.moises.ui.mixerlyrics

import ai.moises.player.mixer.operator.MixerOperatorImpl

/**
 * Listener for song time updates.
 */
private suspend fun MixerLyricsViewModel.songTimeListener() {
    // Throws unless the operator is a MixerOperatorImpl.
    val mixerOp = mixerOperator as MixerOperatorImpl
    mixerOp.getPositionFlow().collect { time ->
        timeFlow.i(time)
    }
}
