package ai.moises.ui.songsettings

import kotlinx.coroutines.withContext

/**
 * Publishes the chord and repeat flags from the loaded player settings. Both fall back to false
 * when no settings are found.
 */
internal suspend fun SongSettingsViewModel.applyPlayerSettings() {
    withContext(dispatcher) { loadPlayerSettings() }.let {
        _isChordEnabled.value = (it?.isChordEnabled == true)
        _isPlayOnRepeatEnabled.value = (it?.isPlayOnRepeatEnabled == true)
    }
}
