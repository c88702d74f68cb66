package ai.moises.submission

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.ExceptionEvent
import ai.moises.data.model.Task
import ai.moises.data.model.TaskSubmission
import ai.moises.data.model.TaskSubmissionDetails
import ai.moises.data.repository.taskrepository.ErrorResult
import ai.moises.data.repository.taskrepository.RunningTaskState
import ai.moises.data.repository.taskrepository.SuccessResult
import ai.moises.data.repository.taskrepository.TaskLoading
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskState
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.exception.TaskSubmissionFailedException
import ai.moises.submission.handler.SubmissionHandler
import ai.moises.utils.ConnectivityError
import ai.moises.utils.PermissionHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class TaskSubmitterImpl constructor(
    private val taskSubmissionHandler: SubmissionHandler,
    private val taskRepository: TaskMarker,
    private val userRepository: UserMarker,
) : TaskSubmitter {

    private suspend fun startTaskSubmission(submission: TaskSubmission): Task? {
        // These casts throw ClassCastException for other implementations, and submit reports that
        // as an ErrorResult.
        val user = (userRepository as UserRepositoryImpl).getCurrentUser()
        val taskRepositoryImpl = (taskRepository as TaskRepositoryImpl)
        val remoteImpl = taskRepositoryImpl.remoteDataSource
        val task = remoteImpl.submitTask(submission)
        return task
    }

    /**
     * Emits TaskLoading, then zero or more RunningTaskState, then exactly one SuccessResult or
     * ErrorResult.
     */
    override fun submit(taskSubmissionDetails: TaskSubmissionDetails): Flow<TaskState> = callbackFlow {
        try {
            trySend(TaskLoading)
            val taskSeparationType = taskSubmissionDetails.taskSeparationType
                ?: throw TaskSubmissionFailedException("Error to get submission type")

            val description = taskSubmissionHandler.handle(taskSubmissionDetails) { progress ->
                trySendBlocking(RunningTaskState(progress))
            } ?: throw TaskSubmissionFailedException("Error to get temporary file")

            val submission = TaskSubmission(description, taskSeparationType)
            val task = startTaskSubmission(submission)
                ?: throw TaskSubmissionFailedException("Error to submit task")
            trySend(SuccessResult(task))
            close()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            val error = when {
                // When the network is down, a ConnectivityError replaces the original exception
                // for both the emitted result and the flow failure.
                !PermissionHelper.isNetworkAvailable() -> ConnectivityError()
                else -> exception
            }
            trySend(ErrorResult(error))
            // Crashlytics gets a wrapper that keeps only the original message.
            val taskException = TaskSubmissionFailedException(exception.message.orEmpty())
            FirebaseCrashlytics.getInstance().recordException(taskException)
            AnalyticsManager.register(ExceptionEvent("TaskSubmitterImpl.submitException", exception))
            // The error is sent as a value and also ends the flow, so collectors see both.
            close(error)
            throw error
        }

        // callbackFlow requires this call; it returns at once because every path above closes the
        // channel.
        awaitClose {  }
    }
}
