/*
 * A WorkManager coroutine worker that downloads the playable tracks of one task through an
 * injected interactor. It reads a task id and a from-user flag from its input data. Any exception
 * goes to Crashlytics and the work is reported as failed.
 */
package ai.moises.service.worker

import ai.moises.domain.interactor.downloadplayabletracksinteractor.DownloadPlayableTracksInteractor

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import com.google.firebase.crashlytics.FirebaseCrashlytics

class TaskDownloadWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    val downloadPlayableTracksInteractor: DownloadPlayableTracksInteractor
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result = try {
        // A missing or non-Boolean flag defaults to true.
        val isFromUser = inputData.keyValueMap[ARG_IS_FROM_USER] as? Boolean ?: true
        (inputData.keyValueMap[ARG_TASK_ID] as? String)?.let {
            // Runs only when a String task id is present; otherwise nothing is downloaded, yet the
            // work still succeeds.
            downloadPlayableTracksInteractor(it, isFromUser)
        }
        Result.success()
    } catch (e: Exception) {
        // The exception is recorded, not rethrown.
        FirebaseCrashlytics.getInstance().recordException(e)
        Result.failure()
    }

    companion object {
        private const val ARG_IS_FROM_USER = "ARG_IS_FROM_USER"
        private const val ARG_TASK_ID = "ARG_TASK_ID"
    }
}
