/*
 * Suspends five seconds, then sets the view model's chords lock tooltip flag to false.
 */
package ai.moises.ui.mixer

import kotlinx.coroutines.delay

internal class StartTimerToRemoveChordsToolTip(private val viewModel: MixerViewModel) {

    suspend fun run() {
        delay(5000L)

        viewModel.updateShowChordsLockToolTip(false)
    }
}
