package ai.moises.ui.recorder

import kotlinx.coroutines.delay

class LoadingJobCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        // Loading appears only if the job runs one second without being cancelled.
        delay(1000L)
        viewModel.updateRecorderState(SubmitStatuses.Loading)
    }
}
