/*
 * Collects the current playable task flow into a song-key collector bound to the view model,
 * suspending while it collects.
 */
package ai.moises.ui.pitchcontrols

internal class PitchControlViewModelSetupSongKey1(
    private val viewModel: PitchControlViewModel
) {
    suspend operator fun invoke() {
        viewModel.currentPlayableTaskInteractor().collect(PitchControlSongKeyCollector(viewModel))
    }
}
