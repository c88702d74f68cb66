package ai.moises.ui.mixer

import ai.moises.player.mixer.MixerEvent
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.flow.collectLatest

// Forwards the seek events of the mixer engine to the view model's seek event holder.
internal class SeekEventListenerLambda(
    private val viewModel: MixerViewModel,
) {
    suspend fun invoke() {
        val operator = viewModel.mixerOperator as MoisesMixerOperator
        val engine = operator.mixerEngine as MoisesMixerEngine
        val seekEventFlow = engine.getSeekEventFlow()
        // collectLatest cancels a still-running handler when a newer seek event arrives, so the
        // holder ends with the latest event.
        seekEventFlow.collectLatest { event: MixerEvent ->
            viewModel.seekEventHolder.i(event)
        }
    }
}
