/*
 * Waits 250 milliseconds, then sets uiUpdateAllowed to true.
 */
package ai.moises.ui.mixer

import kotlinx.coroutines.delay

private suspend fun MixerViewModel.allowDelayedUiUpdate() {
    delay(250L)
    uiUpdateAllowed = true
}
