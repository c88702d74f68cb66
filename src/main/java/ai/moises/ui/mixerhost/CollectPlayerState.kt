package ai.moises.ui.mixerhost

import ai.moises.player.mixer.operator.MoisesMixerOperator

/**
 * Observa o estado de reprodução do mixer e repassa cada mudança
 * para [handlePlayerStateChange].
 */
internal suspend fun MixerHostViewModel.collectPlayerState() {
    // Throws ClassCastException if mixerOperator is another implementation.
    val flow = (mixerOperator as MoisesMixerOperator).playingStateFlow
    flow.collect { playingState ->
        handlePlayerStateChange(playingState)
    }
}
