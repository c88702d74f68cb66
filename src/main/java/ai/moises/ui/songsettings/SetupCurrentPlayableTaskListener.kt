package ai.moises.ui.songsettings

/**
 * Caches every emitted playable task; the section functions read this cache and return early until
 * it is set.
 */
internal suspend fun SongSettingsViewModel.collectCurrentPlayableTask() {
    playableTaskProvider.currentPlayableTask.collect { playableTask ->
        _currentPlayableTask = playableTask
    }
}
