/*
 * Handles each emitted nullable upload state, branching on whether its status is Success.
 */
package ai.moises.ui.common.submittask

import ai.moises.business.upload.model.UploadStatus
import kotlinx.coroutines.flow.FlowCollector
import upload2.UploadState

class TaskSubmissionStateCollector : FlowCollector<UploadState?> {
    override suspend fun emit(value: UploadState?) {
        // A null value makes the safe call yield null, so it takes the non-success path.
        if (value?.status == UploadStatus.Success) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
