package ai.moises.service.worker

import ai.moises.data.repository.taskrepository.SuccessResult
import ai.moises.data.repository.taskrepository.TaskState
import ai.moises.exception.WorkerCanceledException
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class TaskSubmissionCollector constructor(
    private val worker: TaskSubmissionWorker,
    private val latestState: Ref.ObjectRef<TaskState?>,
    private val submissionId: Long
) : FlowCollector<TaskState> {

    override suspend fun emit(value: TaskState) {
        // Throwing here stops upstream collection as soon as the worker is cancelled.
        if (worker.isStopped) {
            throw WorkerCanceledException()
        }
        // Stored before the success check, so a final SuccessResult is still visible to the
        // caller.
        latestState.element = value
        (value as? SuccessResult)
            ?: run {
                // Only non-success states are reported as submission status updates.
                worker.notifyUpdateSubmissionStatus(submissionId, value)
            }
    }
}
