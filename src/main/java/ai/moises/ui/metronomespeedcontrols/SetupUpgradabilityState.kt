/*
 * Mirrors every upgradability state emission into speedValueState until cancelled.
 */
package ai.moises.ui.metronomespeedcontrols

internal suspend fun MetronomeSpeedControlsViewModel.setupUpgradabilityState() {
    getUpgradabilityStateInteractor().collect {
        speedValueState.value = it
    }
}
