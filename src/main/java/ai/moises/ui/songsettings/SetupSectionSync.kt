package ai.moises.ui.songsettings

/**
 * Syncs sections for the cached playable task, and does nothing until one is cached.
 */
internal suspend fun SongSettingsViewModel.syncSections() {
    _currentPlayableTask?.let { playableTask -> syncSectionsInteractor.invoke(playableTask) }
}
