package ai.moises.ui.changeseparationoption

import ai.moises.data.DataFailed
import ai.moises.data.StoppedSession
import ai.moises.exception.LostConnectionException
import ai.moises.utils.PermissionHelper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Starts [startChangeFlow] for the [selectedSeparationTrack] when one is selected.
 * Without a network connection, or if launching the change fails, the error is posted
 * to [changeFlowState].
 */
private fun ChangeSeparationOptionViewModel.changeSeparationWithConfirmation() {
    // Nothing is selected, so the function returns without posting any state.
    val track = selectedSeparationTrack ?: return
    try {
        if (!PermissionHelper.isNetworkAvailable()) throw LostConnectionException()
        changeFlowState.i(StoppedSession)
        viewModelScope.launch {
            // The selection is read again when the coroutine runs, so if it was cleared in
            // between, no flow starts.
            selectedSeparationTrack?.let { startChangeFlow(it) }
        }
    } catch (e: Exception) {
        // Only the network check and the first post are covered; failures inside the launched
        // coroutine are not caught here.
        changeFlowState.i(DataFailed(e))
    }
}
