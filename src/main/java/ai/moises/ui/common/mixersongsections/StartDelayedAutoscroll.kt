/*
 * Schedules autoscroll to resume five seconds after the call, cancelling any pending job first;
 * when the delay ends, the job clears the focused position, turns autoscroll on and recomputes
 * focus from the current sections.
 */
package ai.moises.ui.common.mixersongsections

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun startDelayedAutoscroll(viewModel: SectionViewModel) {
    viewModel.apply {
        cancelAutoscroll()
        // Start autoscroll after 5 seconds
        autoscrollJob = viewModelScope.launch {
            delay(5_000)
            cancelAutoscroll()
            focusedPosition = -1
            if (autoscrollEnabled != true) {
                autoscrollEnabled = true
            }
            updateCurrentFocusedPosition(sections)
        }
    }
}
