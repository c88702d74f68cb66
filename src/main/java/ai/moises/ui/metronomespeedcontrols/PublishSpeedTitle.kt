/*
 * Publishes a speed title by writing it into uiEvents, replacing the previous value.
 */
package ai.moises.ui.metronomespeedcontrols

internal fun MetronomeSpeedControlsViewModel.publishSpeedTitle(it: String) {
    uiEvents.value = it
}
