package ai.moises.ui.mixer

import ai.moises.extension.collectUntil
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.launch

// Watches the playing state; each time playback starts, a job in the view model's scope
// forwards the operator's position flow to the mixer view model.
internal class PlaybackPositionUpdateLambda(
    private val viewModel: MixerViewModel,
) {
    suspend fun invoke() {
        // Throws ClassCastException unless the operator is a MoisesMixerOperator.
        val operator = viewModel.mixerOperator as MoisesMixerOperator
        val playingState = operator.playingStateFlow
        playingState.collectUntil(
            { predicate -> predicate },
            { isPlaying ->
                if (isPlaying) {
                    // Launched separately so the endless position collection doesn't block
                    // handling of later playing-state values.
                    viewModel.onTaskFocusScope.launch {
                        val op = viewModel.mixerOperator as MoisesMixerOperator
                        op.getPositionFlow().collect(MixerViewModelEmitter(viewModel, 7))
                    }
                }
                Unit
            },
        )
    }
}
