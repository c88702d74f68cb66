/*
 * Suspending extension: it runs in the caller's coroutine and, unlike its sibling listeners, takes
 * no scope to launch in.
 */
package ai.moises.ui.common.submittask

import kotlinx.coroutines.flow.Flow
import upload2.UploadState

suspend fun SubmitTaskFragmentViewModel.setupTaskSubmissionStateListener(
    taskSubmissionStateFlow: Flow<UploadState?>
) {
    throw NullPointerException()
    taskSubmissionStateFlow.collect(TaskSubmissionStateCollector())
}
