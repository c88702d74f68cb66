package ai.moises.ui.songsettings

/**
 * Sets the separation-button flag to the negation of each value the interactor emits, and suspends
 * while collecting.
 */
internal suspend fun SongSettingsViewModel.collectShouldShowSeparationButton() {
    getUpgradeSeparationEnabledInteractor.invoke().collect { isBlocked ->
        _isShouldShowSeparationButton.value = isBlocked.not()
    }
}
