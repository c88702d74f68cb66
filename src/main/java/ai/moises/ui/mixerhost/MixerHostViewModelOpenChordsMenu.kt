/*
 * Records that the chords menu was opened, atomically sets the footer state's open flag, then runs
 * the opened callback.
 */
package ai.moises.ui.mixerhost

internal suspend fun MixerHostViewModel.openChordsMenu(): Unit {
    this.featureButtonsDataStore.markChordsMenuWasOpened()
    while (true) {
        val it = footerUiState.value
        val currentState = it
        if (footerUiState.compareAndSet(
                it,
                currentState.copy(isChordsMenuOpen = true)
            )
        ) break
    }
    onChordsMenuOpened()
}
