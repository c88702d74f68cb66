/*
 * Uploads a recording. It copies the file while a delayed loading state is armed, submits the copy
 * and marks the tracker Uploaded if subscribed. It reports Success or Failure through
 * updateRecorderState.
 */
package ai.moises.ui.recorder

import ai.moises.analytics.RecorderEvent
import ai.moises.utils.PermissionHelper.getAuthErrorMessageRes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitTaskCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run(scope: CoroutineScope) {
        try {
            // Runs alongside the copy in the given scope; the finally block cancels it whether the
            // copy succeeds or throws.
            val loadingJob = scope.launch { LoadingJobCoroutine(viewModel).run() }
            val file = try {
                viewModel.copyRecordingForUpload()
            } finally {
                if (loadingJob.isActive) {
                    loadingJob.cancel()
                }
            }
            viewModel.performTaskSubmission(file)
            val tracker = viewModel.recorderTracker
            if (tracker.subscribed.get()) {
                tracker.lastInteraction = RecorderEvent.LastInteraction.Uploaded
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; other errors become a Failure
            // with a localized message, and Success is skipped.
            if (e is CancellationException) throw e
            viewModel.updateRecorderState(
                Failure(
                    viewModel.resource.getString(getAuthErrorMessageRes(e)).toString()
                )
            )
            return
        }
        viewModel.updateRecorderState(SubmitStatuses.Success)
    }
}
