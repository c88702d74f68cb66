package ai.moises.ui.songsettings

/**
 * Copies each chords-badge visibility value into _chordsBadgeVisible while collecting.
 */
internal suspend fun SongSettingsViewModel.collectShouldShowChordsBadge() {
    shouldShowChordsBadgeInteractor.invoke().collect { isVisible ->
        _chordsBadgeVisible.value = isVisible
    }
}
