/*
 * Loads the separation options for the current playable task in viewModelScope on dispatcher and
 * hands them to a SeparationOptionsCollector, after storing the task's separation type; other
 * failures go to changeFlowState and Crashlytics.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.data.DataFailed
import ai.moises.extension.firstNonNull
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

private fun ChangeSeparationOptionViewModel.setupSeparationOptionsList() {
    viewModelScope.launch(dispatcher) {
        try {
            val currentPlayable = currentPlayableTaskInteractor().firstNonNull()
            currentSeparationType = currentPlayable.separationType
            val optionsFlow = availableSeparationOptionsInteractor(currentPlayable.taskId)
            optionsFlow.stateIn(this).collect(SeparationOptionsCollector(this@setupSeparationOptionsList))

        } catch (e: Exception) {
            // Cancellation is rethrown so that the coroutine stops normally and is not reported as
            // a failure.
            if (e is CancellationException) throw e
            changeFlowState.i(DataFailed(e))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
