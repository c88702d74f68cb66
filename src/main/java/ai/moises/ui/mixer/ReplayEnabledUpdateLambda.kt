package ai.moises.ui.mixer

import ai.moises.ui.selecttracks.SelectTracksViewModel
import kotlinx.coroutines.flow.stateIn

/**
 * Wraps the view model's player settings flow, turns it into a state flow in the view model's
 * scope and forwards every value to the mixer view model.
 */
internal class ReplayEnabledUpdateLambda(
    private val viewModel: MixerViewModel,
) {
    suspend fun invoke() {
        // Without a settings flow there is nothing to forward, so no collection starts.
        val baseFlow = viewModel.getPlayerSettingsFlow() ?: return
        val wrappedFlow = SelectTracksViewModel(baseFlow, 3)
        val taskFocusedFlow = wrappedFlow.stateIn(viewModel.onTaskFocusScope) ?: return
        // Collecting a state flow never completes, so this suspends until cancelled.
        taskFocusedFlow.collect(MixerViewModelEmitter(viewModel, 6))
    }
}
