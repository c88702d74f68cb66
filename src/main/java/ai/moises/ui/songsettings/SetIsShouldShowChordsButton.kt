package ai.moises.ui.songsettings

import ai.moises.data.DefaultFeatureAccess

/**
 * Resets the chords button state to DefaultFeatureAccess every time it is called.
 */
internal suspend fun SongSettingsViewModel.updateShouldShowChordsButton() {
    _chordsButtonState.value = DefaultFeatureAccess
}
