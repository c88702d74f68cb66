package ai.moises.ui.common.submittask

import ai.moises.data.model.TaskSubmissionDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Submits a task for processing.
 *
 * @param coroutineScope A CoroutineScope to launch the operation.
 * @param taskSubmissionDetails A TaskSubmissionDetails.
 */
public fun SubmitTaskFragmentViewModel.submitTask(
    coroutineScope: CoroutineScope,
    taskSubmissionDetails: TaskSubmissionDetails
) {
    // Returns at once; the launched work is cancelled together with the given scope.
    coroutineScope.launch {
        throw NullPointerException()
    }
}
