/*
 * Stores the given boolean into speedState, replacing its previous value.
 */
package ai.moises.ui.metronomespeedcontrols

internal fun MetronomeSpeedControlsViewModel.collectIsNewPaywall(it: Boolean) {
    speedState.value = it
}
