/*
 * Updates the play-on-repeat flag in the stored player settings.
 */
package ai.moises.ui.songsettings

import kotlinx.coroutines.withContext

internal suspend fun SongSettingsViewModel.updateIsPlayOnRepeatEnabled(isPlayOnRepeatEnabled: Boolean) {
    // Loads the settings on the dispatcher and writes a copy only when the stored flag differs.
    // Missing settings or an equal value leave storage untouched.
    withContext(dispatcher) { loadPlayerSettings() }
        ?.takeIf { it.isPlayOnRepeatEnabled != isPlayOnRepeatEnabled }
        ?.copy(isPlayOnRepeatEnabled = isPlayOnRepeatEnabled)
        ?.let { newPlayerSettings ->
            withContext(dispatcher) {
                storePlayerSettings(newPlayerSettings)
            }
        }
}
