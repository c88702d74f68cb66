package ai.moises.ui.mixerhost

import ai.moises.player.countin.CountInOperatorImpl
import kotlinx.coroutines.delay

// Prepares the chords of the current task and then asks the view to open the chords menu.
internal class TryOpenChordsMenuAction(
    private val viewModel: MixerHostViewModel
) {
    suspend fun invoke() {
        val chordsMenuShown = viewModel.featureButtonsDataStore.getChordsMenuWasShown()
        // A menu shown before opens again only if it is still available; the first time skips that
        // check.
        if (chordsMenuShown) {
            if (!viewModel.isChordsMenuAvailable()) {
                return
            }
        }

        val currentPlayableTask = viewModel.playableTaskFlow.value
        val taskId = currentPlayableTask?.taskId
        if (taskId != null) {
            // Without a task id, chord setup is skipped, but the wait and the event still follow.
            viewModel.chordsUseCase.setupTaskTrackChords(taskId, false)
        }

        val onStartDelayMs = 1000L
        delay(onStartDelayMs)

        // The menu is not opened while a count-in is running
        val isCountIn = (viewModel.countInOperator as CountInOperatorImpl).isCountingInFlow.value
        // During a count-in, false is still emitted.
        viewModel.openChordsMenuEvent.setValue(!isCountIn)
    }
}
