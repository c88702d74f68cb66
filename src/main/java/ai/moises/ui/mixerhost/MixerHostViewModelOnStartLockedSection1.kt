/*
 * Starts the locked-section flow when the new paywall applies and an undismissed, untimed Sections
 * limit is active: it sets the flags and launches a fresh delayed job.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.service.local.songsettings.LimitedFeatures
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun MixerHostViewModel.onStartLockedSection1() {
    val shouldShowPaywall = isNewPaywallOnMobile.value == true
    val isSectionLocked = !paywallControls.isDismissed
            && paywallControls.limitedFeature == LimitedFeatures.Sections
            && paywallControls.isTimerStarted.not()
    val isLockedSectionReached = _sectionLockedReached.value == true
    // The flags set below make this condition false on later calls until reset.
    if (shouldShowPaywall && isSectionLocked && isLockedSectionReached.not()) {
        paywallControls.isDismissed = true
        paywallControls.isTimerStarted = true
        _sectionLockedReached.value = true
        // Cancelling the previous job first keeps two delayed jobs from running together.
        delayedSectionJob?.cancel()
        delayedSectionJob = null
        delayedSectionJob = viewModelScope.launch {
            startDelayedSectionLockedReached()
        }
    }
}
