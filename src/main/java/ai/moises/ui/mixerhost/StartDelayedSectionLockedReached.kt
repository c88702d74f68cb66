package ai.moises.ui.mixerhost

import kotlinx.coroutines.delay

/**
 * Waits 5 seconds, then clears the delayed section locked job and resets the section locked state.
 */
internal suspend fun MixerHostViewModel.startDelayedSectionLockedReached() {
    // The section locked state stays true for 5000 ms before this reset runs.
    delay(5000)

    // Cancel the old job
    delayedSectionJob?.cancel()
    delayedSectionJob = null

    // Reset the section locked state
    _sectionLockedReached.value = false
}
