/*
 * When the lock icon gains focus, shows the chords-lock tooltip only if chords are locked, then
 * starts a timer on the IO dispatcher to remove it. Losing focus hides the tooltip.
 */
package ai.moises.ui.mixer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun MixerViewModel.onChordLockIconFocused(lockIconFocused: Boolean) {
    // An unfocused event always hides the tooltip, even mid-update; a focused event is ignored
    // while an update is already flagged.
    if (isUpdatingChords || !lockIconFocused) {
        if (lockIconFocused.not()) updateShowChordsLockToolTip(show = false)
        return
    }

    isUpdatingChords = true
    val isChordsLocked = lockedStateInteractor.getLockedStateFlow().value
    updateShowChordsLockToolTip(isChordsLocked)

    viewModelScope.launch(Dispatchers.IO) {
        startTimerToRemoveChordsToolTip()
    }
}
