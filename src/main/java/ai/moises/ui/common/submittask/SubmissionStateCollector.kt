package ai.moises.ui.common.submittask

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun SubmitTaskFragment.collectSubmissionState() {
    // The block restarts on every STARTED and is cancelled on STOP.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Reads the lateinit view model, which throws while it is not set.
        viewModel
    }
}
