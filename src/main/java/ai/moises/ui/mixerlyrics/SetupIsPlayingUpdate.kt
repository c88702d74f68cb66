package ai.moises.ui.mixerlyrics

import ai.moises.player.mixer.operator.MixerOperatorImpl

internal suspend fun MixerLyricsViewModel.setupIsPlayingUpdate() {
    // Throws ClassCastException unless mixerOperator is a MixerOperatorImpl, which provides
    // getPlayingFlow.
    val mixerOp = mixerOperator as MixerOperatorImpl
    mixerOp.getPlayingFlow().collect { playing ->
        isPlaying.i(playing)
    }
}
