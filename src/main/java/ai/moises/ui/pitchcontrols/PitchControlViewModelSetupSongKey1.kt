package ai.moises.ui.pitchcontrols

class PitchControlViewModelSetupSongKey1(
    private val viewModel: PitchControlViewModel
) {
    suspend operator fun invoke() {
        // Suspends while the task flow stays active, passing each emission to the song-key
        // collector.
        viewModel.currentPlayableTaskInteractor.getCurrentPlayableTaskFlow().collect(PitchControlSongKeyCollector(viewModel))
    }
}
