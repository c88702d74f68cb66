package ai.moises.ui.mixerlyrics

import ai.moises.player.mixer.operator.MoisesMixerOperator

internal suspend fun MixerLyricsViewModel.setupIsPlayingUpdate() {
    // Throws ClassCastException unless mixerOperator is a MoisesMixerOperator, which provides
    // getPlayingFlow.
    val mixerOp = mixerOperator as MoisesMixerOperator
    mixerOp.getPlayingFlow().collect { playing ->
        isPlaying.setValue(playing)
    }
}
