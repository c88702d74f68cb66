/*
 * Updates the chord flag in the stored player settings.
 */
package ai.moises.ui.songsettings

import kotlinx.coroutines.withContext

internal suspend fun SongSettingsViewModel.updateIsChordEnabled(isChordEnabled: Boolean) {
    // Loads the settings on the dispatcher. It saves a copy only when the stored flag differs, so
    // missing settings or an unchanged value skip the write.
    withContext(dispatcher) { loadPlayerSettings() }
        ?.takeIf { it.isChordEnabled != isChordEnabled }
        ?.copy(isChordEnabled = isChordEnabled)
        ?.let { newPlayerSettings ->
            withContext(dispatcher) {
                storePlayerSettings(playerSettings = newPlayerSettings)
            }
        }
}
