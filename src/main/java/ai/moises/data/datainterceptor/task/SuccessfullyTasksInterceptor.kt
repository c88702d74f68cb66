/*
 * Enqueues a background download work request for tasks that have reached success, using the
 * session tasks held by the task data update to decide which ones qualify. Two concurrent id sets
 * persist across calls: one flags ids whose session copy was still running, the other records ids
 * already handled. The input list is returned unchanged.
 */
package ai.moises.data.datainterceptor.task

import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.datainterceptor.ChainDataInterceptor
import ai.moises.data.model.Task
import ai.moises.data.model.TaskStatus
import ai.moises.domain.interactor.gettaskstatusinteractor.GetTaskStatusInteractorImpl
import ai.moises.download.DownloadRegistry
import ai.moises.service.worker.TaskDownloadWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ConcurrentSkipListSet
import kotlinx.coroutines.withContext

internal class SuccessfullyTasksInterceptor(
    private val dispatcher: CoroutineDispatcher,
    private val taskDownloadManager: DownloadRegistry,
    private val getTaskStatusInteractor: GetTaskStatusInteractorImpl,
    private val dataUpdate: TaskDataUpdate,
    next: ChainDataInterceptor<List<Task>>?
) : ChainDataInterceptor<List<Task>>(next) {

    // Tasks that was downloaded or started to download/was in download operation
    private val enqueuedTaskIds = ConcurrentSkipListSet<String?>()
    /**
     * Holds ids whose session copy was seen in a status other than success or failed. Entries are
     * never removed, so a task that later succeeds is still picked up after it leaves the session
     * list.
     */
    private val unfinishedTaskIds = ConcurrentSkipListSet<String?>()

    override suspend fun doIntercept(data: List<Task>): List<Task> = withContext(dispatcher) {
        val pendingTasks = dataUpdate.tasks.value

        data.map {
            val inTaskStatus = getTaskStatusInteractor(it, false)
            val sessionTask = pendingTasks.firstOrNull { pendingTask -> pendingTask.isSameTask(it) }
            val sessionTaskStatus = sessionTask?.let { pair ->
                getTaskStatusInteractor(pair, false)
            }

            // A session task that is neither succeeded nor failed flags the task id as unfinished
            val isFailedOrSucceed = sessionTaskStatus in arrayOf(
                TaskStatus.SUCCESS,
                TaskStatus.FAILED
            )
            if (sessionTaskStatus != null && !isFailedOrSucceed) {
                unfinishedTaskIds.add(it.taskId)
            }

            // The task status is success while its id was flagged as unfinished
            val isTaskUnfinished = inTaskStatus == TaskStatus.SUCCESS &&
                unfinishedTaskIds.contains(it.taskId)

            // Session task status is success OR the task was flagged as unfinished
            val shouldEnqueueDownload = sessionTaskStatus == TaskStatus.SUCCESS || isTaskUnfinished

            // A task is picked only if it is not yet handled, its own status is success, and its
            // session copy is success or its id was flagged. Example: a task whose session copy
            // showed processing on an earlier call now arrives with success and no session copy,
            // and it passes through the flag. A success task never seen in the session list is
            // skipped.
            if (!enqueuedTaskIds.contains(it.taskId) && inTaskStatus == TaskStatus.SUCCESS && shouldEnqueueDownload)
                it
            else
                null
        }.filterNotNull().forEach { task ->
            task.taskId?.let { taskId ->
                if (!taskDownloadManager.activeTaskIds.contains(taskId)) {
                    taskDownloadManager.contextRef.get()?.let { context ->
                        val workData: Data.Builder = Data.Builder()
                        workData.putString("ARG_TASK_ID", taskId)
                        workData.putBoolean("ARG_IS_FROM_USER", false)
                        val workRequest = OneTimeWorkRequest.Builder(
                            TaskDownloadWorker::class.java
                        )
                            .setInputData(workData.build())
                            .build()
                        WorkManager.getInstance(context.applicationContext).enqueue(workRequest)
                    }
                }
                // The id is marked even when nothing was enqueued because a download was already
                // active or the context was gone, so later calls do not retry it.
                enqueuedTaskIds.add(taskId)
            }
        }

        data
    }
}
