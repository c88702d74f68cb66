package ai.moises.ui.mixer

/**
 * Observes current task emissions.
 */
internal suspend fun MixerViewModel.observeCurrentTask() {
    // Suspends while forwarding every emission to the MixerViewModelEmitter.
    viewModelEmitter.asFlow().collect(MixerViewModelEmitter(this@observeCurrentTask, 0))
}
