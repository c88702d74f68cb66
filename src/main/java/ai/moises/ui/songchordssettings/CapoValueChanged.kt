package ai.moises.ui.songchordssettings

/**
 * Updates [hasCapoBeenSet] when the capo value changes.
 */
internal suspend fun SongChordsSettingsViewModel.capoValueChanged(newCapoValue: Int) =
    if (newCapoValue == 0) {
        hasCapoBeenSet = false
    } else {
        // A nonzero value counts as newly set only when the store has none yet.
        hasCapoBeenSet = !capoDataStore.capoBannerWasShown()
    }
