package ai.moises.ui.mixerhost

import ai.moises.data.service.local.songsettings.LimitedFeatures
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun MixerHostViewModel.onStartLockedSection1() {
    val shouldShowPaywall = shouldShowNewPaywallInteractor.shouldShowNewPaywall().value
    val isSectionLocked = !lockedSectionState.isDismissed
            && lockedSectionState.limitedFeature == LimitedFeatures.Sections
            && lockedSectionState.isTimerStarted.not()
    val isLockedSectionReached = _sectionLockedReached.value == true
    // The dismissed and timer-started flags are set first, so a repeat call fails isSectionLocked
    // and starts no second timer.
    if (shouldShowPaywall && isSectionLocked && isLockedSectionReached.not()) {
        lockedSectionState.isDismissed = true
        lockedSectionState.isTimerStarted = true
        _lockedSectionStarted.value = true
        // Cancelling keeps at most one delayed job alive.
        delayedSectionJob?.cancel()
        delayedSectionJob = null
        delayedSectionJob = viewModelScope.launch {
            startDelayedSectionLockedReached()
        }
    }
}
