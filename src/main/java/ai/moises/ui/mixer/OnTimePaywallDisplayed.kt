/*
 * Records that the time paywall was shown for the current task and then clears the pending value;
 * if saving throws, the value stays and the error is swallowed.
 */
package ai.moises.ui.mixer

internal suspend fun MixerViewModel.onTimePaywallDisplayed() {
    runCatching {
        playableTask?.taskId?.let { taskId -> timePaywallRepository.setWasDisplayed(taskId) }
        timePaywallDisplayed.value = null //Limpiar el flujo
    }
}
