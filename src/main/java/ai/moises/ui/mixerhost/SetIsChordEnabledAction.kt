/*
 * Applies a chord on/off toggle: hides chords when neither chords nor grid stay enabled, refreshes
 * the footer, then applies the flag.
 */
package ai.moises.ui.mixerhost

import kotlinx.coroutines.CoroutineScope

internal class SetIsChordEnabledAction(
    private val viewModel: MixerHostViewModel,
    private val isChordEnabled: Boolean
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val isGridEnabled = viewModel.footerState.value.gridButton.enabled

        if (!isChordEnabled && !isGridEnabled) {
            viewModel.hideChords()
        }

        viewModel.updateFooter()
        viewModel.applyChordEnabled(isChordEnabled)

        // Turning chords on also switches the grid state off for the current task.
        if (isChordEnabled) {
            val taskId = viewModel.currentPlayableTask?.taskId ?: ""
            viewModel.stateServiceHolder.setGridState(taskId, false)
        }
    }
}
