package ai.moises.ui.mixerlyrics

import ai.moises.player.mixer.operator.MixerOperatorImpl

internal suspend fun MixerLyricsViewModel.setupPlaybackPositionUpdate() {
    val mixerOp = mixerOperator as MixerOperatorImpl
    // Suspends for as long as the position flow keeps emitting.
    mixerOp.getPositionFlow().collect { time ->
        timeFlow.i(time)
    }
}
