package ai.moises.ui.songsettings

/**
 * Records the chords badge as opened by running its interactor.
 */
internal suspend fun SongSettingsViewModel.markChordsSettingsOpened() {
    markChordsBadgeAsOpenedInteractor.invoke()
}
